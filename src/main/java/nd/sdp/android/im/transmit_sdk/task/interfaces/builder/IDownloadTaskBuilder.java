/*
 * An asynchronous download builder whose sync() switches to a builder of blocking download tasks.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

/**
 * 异步下载任务建造者
 */
public interface IDownloadTaskBuilder extends ICommonDownloadTaskBuilder<IDownloadTask, IDownloadTaskBuilder> {

    ISyncDownloadTaskBuilder sync();
}
