/*
 * Transfer task that downloads synchronously, returning the file or throwing on failure.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import java.io.File;

/**
 * 同步下载任务
 */
public interface ISyncDownloadTask extends ITransmitTask {

    File download() throws Exception;
}
