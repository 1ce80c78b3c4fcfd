/*
 * An asynchronous download that addresses the file by remote path instead of dentry id, reusing
 * the parent's listener and info updates.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.smartcan.content.obj.CSClient;

/**
 * 按路径下载的异步任务
 */
public class DownloadByPathTask extends DownloadTask {

    @Override
    public void start() {
        CSClient.downloadByPath(mServiceName, mRemotePath, mLocalPath, mTag, mSize, mListener, mToken, mSession);
    }
}
