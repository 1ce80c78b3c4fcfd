package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;

/**
 * 异步下载任务
 */
public interface IDownloadTask extends IAsyncTask<IDownloadTaskInfo> {
}
