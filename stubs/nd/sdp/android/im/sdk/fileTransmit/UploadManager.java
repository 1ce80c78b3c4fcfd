package nd.sdp.android.im.sdk.fileTransmit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the IM SDK's uploads of one conversation, by local file path.
 */
public class UploadManager {

    private final Map<String, UploadInfo> mUploads = new LinkedHashMap<>();

    public synchronized UploadInfo upload(String path) {
        UploadInfo info = new UploadInfo(path);
        mUploads.put(path, info);
        return info;
    }

    /**
     * The upload of the file under way, or null.
     */
    public synchronized UploadInfo getUploadInfo(String path) {
        return mUploads.get(path);
    }
}
