package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * 传输类型: the task types of the content service's task store.
 */
public enum TransmitType {
    UPLOAD(1), DOWNLOAD(2);

    private final int mValue;

    TransmitType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
