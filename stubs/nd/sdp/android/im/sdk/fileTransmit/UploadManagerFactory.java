package nd.sdp.android.im.sdk.fileTransmit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the IM SDK's upload managers, one per conversation.
 */
public enum UploadManagerFactory {
    INSTANCE;

    private final Map<String, UploadManager> mManagers = new LinkedHashMap<>();

    public synchronized UploadManager getUploadManager(String conversationId) {
        UploadManager manager = mManagers.get(conversationId);
        if (manager == null) {
            manager = new UploadManager();
            mManagers.put(conversationId, manager);
        }
        return manager;
    }

    public synchronized void clear() {
        mManagers.clear();
    }
}
