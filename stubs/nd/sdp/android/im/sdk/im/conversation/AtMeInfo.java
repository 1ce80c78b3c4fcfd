package nd.sdp.android.im.sdk.im.conversation;

/**
 * Stand-in for the IM SDK's record of a message that @s the user: equal by message id and sender.
 */
public class AtMeInfo {

    private long mMessageId;
    private String mSenderUid;

    public void setMessageId(long messageId) {
        mMessageId = messageId;
    }

    public void setSenderUid(String senderUid) {
        mSenderUid = senderUid;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AtMeInfo)) {
            return false;
        }
        AtMeInfo other = (AtMeInfo) o;
        return mMessageId == other.mMessageId
                && (mSenderUid == null ? other.mSenderUid == null : mSenderUid.equals(other.mSenderUid));
    }

    @Override
    public int hashCode() {
        return (int) mMessageId;
    }
}
