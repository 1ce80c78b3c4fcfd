package nd.sdp.android.im.sdk.im.conversation;

/**
 * Stand-in for the IM SDK's listener extension of a group conversation: valid while the user only
 * listens in the group (may not talk).
 */
public interface IConversationExt_Listener {

    boolean isValid();
}
