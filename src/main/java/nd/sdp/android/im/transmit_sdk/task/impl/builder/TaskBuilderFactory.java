package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncUploadTaskBuilder;

/**
 * 任务建造者工厂: the builders of the tasks that move a service's files between the content
 * service and local files. A session or token (either may be null) grants access to private files.
 */
public final class TaskBuilderFactory {

    private TaskBuilderFactory() {
    }

    /**
     * Downloads remotePath of the service (or, with fromDentryId, a dentry) into localPath.
     */
    public static IDownloadTaskBuilder download(String serviceName, String remotePath, String localPath, String tag,
                                                IGetSession session, IGetToken token) {
        return CommonTaskBuilder.with(new DownloadTaskBuilder(serviceName), remotePath, localPath, tag, session, token);
    }

    /**
     * Uploads localPath to remotePath of the service (or, with coverBy, over a dentry).
     */
    public static ISyncUploadTaskBuilder upload(String serviceName, String localPath, String remotePath, String tag,
                                                IGetSession session, IGetToken token) {
        return CommonTaskBuilder.with(new SyncUploadTaskBuilder(serviceName), remotePath, localPath, tag, session, token);
    }
}
