/*
 * Builds a synchronous download task: a path-based task when the dentry id is null or empty,
 * otherwise a dentry-based one, with the picture size applied if set. Unlike the asynchronous
 * builder it neither consults nor registers in TaskPool, so each build() returns a new task.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.task.impl.task.download.SyncDownloadByPathTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.SyncDownloadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

/**
 * 不可停止的同步下载任务建造者
 */
class SyncDownloadTaskBuilder extends CommonDownloadTaskBuilder<ISyncDownloadTask,ISyncDownloadTaskBuilder> implements ISyncDownloadTaskBuilder{
    SyncDownloadTaskBuilder(String serviceName){
        super(serviceName);
    }

    @Override
    public ISyncDownloadTask build() {
        SyncDownloadTask mTask;
        if(TextUtils.isEmpty(mDentryId)){
            mTask = new SyncDownloadByPathTask();
        }
        else{
            mTask = new SyncDownloadTask();
        }

        if(mSize != null){
            mTask.setSize(mSize.getSize());
        }

        initTask(mTask);

        return mTask;
    }
}
