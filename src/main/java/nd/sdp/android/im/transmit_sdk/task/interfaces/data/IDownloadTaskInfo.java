/*
 * Download info whose result is the downloaded File, plus the download URL.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import java.io.File;

/**
 * 下载任务信息
 */
public interface IDownloadTaskInfo extends ITransmitTaskInfo<File> {

    String getDownloadUrl();
}
