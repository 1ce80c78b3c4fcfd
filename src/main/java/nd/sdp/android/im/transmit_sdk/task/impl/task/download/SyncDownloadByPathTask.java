/*
 * A blocking download addressed by remote path rather than dentry id. It returns the local File or
 * throws what the content service throws.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.smartcan.content.obj.CSClient;

import java.io.File;

/**
 * 按路径下载的同步任务
 */
public class SyncDownloadByPathTask extends SyncDownloadTask {

    @Override
    public File download() throws Exception {
        return CSClient.downloadByPathSync(mServiceName, mRemotePath, mLocalPath, mTag, mSize, mToken, mSession);
    }
}
