package nd.sdp.android.im.sdk.fileTransmit;

/**
 * Stand-in for the IM SDK's upload of one file.
 */
public class UploadInfo {

    private final String mPath;

    public UploadInfo(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
