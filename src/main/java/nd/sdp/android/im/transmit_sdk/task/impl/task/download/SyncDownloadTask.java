/*
 * A blocking download of a dentry by id: download runs on the caller's thread and returns the
 * file. It passes the size from setSize, 0 by default, and the inherited credentials.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.task.impl.task.BaseTransmitTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

/**
 * 按dentryId下载的同步任务: downloads on the calling thread.
 */
public class SyncDownloadTask extends BaseTransmitTask implements ISyncDownloadTask {

    protected int mSize;

    public void setSize(int size) {
        mSize = size;
    }

    @Override
    public File download() throws Exception {
        // mDentryId must parse as a UUID, or UUID.fromString throws before any transfer.
        return CSClient.downloadByIdSync(mServiceName, UUID.fromString(mDentryId), mLocalPath, mTag, mSize, mToken, mSession);
    }
}
