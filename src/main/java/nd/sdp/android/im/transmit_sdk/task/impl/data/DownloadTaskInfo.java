/*
 * Download task info whose data is the downloaded File; the download URL is recovered from the
 * task id.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;

/**
 * 下载任务信息
 */
public class DownloadTaskInfo extends TransmitTaskInfo<File> implements IDownloadTaskInfo {

    /**
     * 获取下载地址
     * @return 下载地址
     */
    @Override
    public String getDownloadUrl() {
        String downloadUrl = null;
        if (mTaskId != null) {
            // Splits on the literal "||": an id "url||x" yields "url", and an id without "||"
            // yields the whole id.
            String[] tokens = mTaskId.split("\\|\\|");
            if (tokens.length > 0) {
                downloadUrl = tokens[0];
            }
        }
        return downloadUrl;
    }
}
