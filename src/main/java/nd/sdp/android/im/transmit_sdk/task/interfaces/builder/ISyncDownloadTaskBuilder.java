package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

/**
 * 同步下载任务建造者
 */
public interface ISyncDownloadTaskBuilder extends ICommonDownloadTaskBuilder<ISyncDownloadTask, ISyncDownloadTaskBuilder> {
}
