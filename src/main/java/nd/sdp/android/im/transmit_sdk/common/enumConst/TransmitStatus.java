package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * 传输状态: the status codes of the content service's task store.
 */
public enum TransmitStatus {
    START(1), SUCCESS(2), FAIL(3), TRANSMITTING(4), PAUSE(5), STOP(6);

    private final int mValue;

    TransmitStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * The status of the code, or null for an unknown code.
     */
    public static TransmitStatus getStatus(int value) {
        for (TransmitStatus status : values()) {
            if (status.mValue == value) {
                return status;
            }
        }
        return null;
    }
}
