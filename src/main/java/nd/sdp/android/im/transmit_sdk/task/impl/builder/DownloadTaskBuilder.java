/*
 * Builds the asynchronous download task, choosing a path-based task when no dentry id was given.
 * If TaskPool already holds a task under the same id, build() returns that one, so a paused
 * download keeps its object. sync() instead moves the collected settings to a synchronous builder.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadByPathTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

/**
 * 可停止并循环的异步下载任务建造者
 */
class DownloadTaskBuilder extends CommonDownloadTaskBuilder<IDownloadTask, IDownloadTaskBuilder> implements IDownloadTaskBuilder {


    /**
     * 构造器
     * @param serviceName 地址：用于拼接下载地址
     */
    DownloadTaskBuilder(String serviceName) {
        super(serviceName);
    }

    @Override
    public IDownloadTask build() {
        DownloadTask mTask;
        // TextUtils.isEmpty treats null and "" alike, so either kind of dentry id selects
        // DownloadByPathTask.
        if (TextUtils.isEmpty(mDentryId)) {
            mTask = new DownloadByPathTask();
        } else {
            mTask = new DownloadTask();
        }

        if(mSize != null) {
            mTask.setSize(mSize.getSize());
        }

        initTask(mTask);

        // Runs after initTask and before the pool lookup below, which is keyed on
        // mTask.getTaskId().
        mTask.prepareTransmitInfo();
        /**
         * 获取是否已经创建过对应的任务:在暂停状态下的任务不再new,直接取出来用，不能返回新的任务
         */
        DownloadTask task = (DownloadTask) TaskPool.INSTANCE.getTask(mTask.getTaskId());
        // When a pooled task exists, the freshly built one is discarded and only the pooled task's
        // session and token are refreshed from this builder.
        if (task != null) {
            task.setSession(mSession);
            task.setToken(mToken);
        } else {
            TaskPool.INSTANCE.addTask(mTask.getTaskId(), mTask);
            task = mTask;
        }

        return task;
    }

    @Override
    public ISyncDownloadTaskBuilder sync() {
        // The service name, dentry id and size are carried over, and with copyTo the paths, tag,
        // session and token set on this builder.
        return copyTo(new SyncDownloadTaskBuilder(mServiceName)).fromDentryId(mDentryId).sizeOfPic(mSize);
    }
}
