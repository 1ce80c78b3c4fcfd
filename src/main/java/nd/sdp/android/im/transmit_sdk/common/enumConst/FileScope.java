package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * 文件权限: who may download an uploaded file (private: only with a session or token of its
 * service).
 */
public enum FileScope {
    PRIVATE(0), PUBLIC(1);

    private final int mValue;

    FileScope(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
