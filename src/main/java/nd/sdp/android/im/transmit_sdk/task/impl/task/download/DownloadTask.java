/*
 * Runs an asynchronous download on CSClient and mirrors its events into a DownloadTaskInfo held in
 * a BehaviorBean. prepareTransmitInfo must run before start, because the listener writes into
 * mTransmitInfo, which is null until then. Every event goes through update, which stamps status,
 * error and time and sets the same object again. Subscribers of asObservable therefore keep
 * receiving one mutable instance. pause and stop address the engine by task id.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.impl.data.DownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.task.BaseTransmitTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

import rx.Observable;

/**
 * 按dentryId下载的异步任务: runs on the content service's download engine; its info follows
 * every event of the download and is published to asObservable.
 */
public class DownloadTask extends BaseTransmitTask implements IDownloadTask {

    /**
     * Holds the info that getTransmitInfo returns and asObservable exposes. It is set in
     * prepareTransmitInfo and again on every listener event.
     */
    private final BehaviorBean<IDownloadTaskInfo> mInfo = new BehaviorBean<>();
    /**
     * The same object that sits in the info pool, changed in place by the listener; it is null
     * until prepareTransmitInfo runs.
     */
    private DownloadTaskInfo mTransmitInfo;
    /**
     * Size passed through to CSClient; it is 0 unless setSize is called.
     */
    protected int mSize;

    protected final IDownLoadProcessListener mListener = new IDownLoadProcessListener() {
        @Override
        public void onNotifyBeginExecute(String taskId) {
            update(TransmitStatus.START, null);
        }

        @Override
        public void onNotifyProgress(String taskId, long done, long total, float speed) {
            // For example, done 512 and total 2048 leave the info at 512 of 2048 with status
            // TRANSMITTING.
            mTransmitInfo.setProgress(done);
            mTransmitInfo.setTotal(total);
            mTransmitInfo.setSpeed(speed);
            update(TransmitStatus.TRANSMITTING, null);
        }

        @Override
        public void onNotifyPostExecute(String taskId, Object result) {
            // The MD5 is the sign in the content service's task record for this id. The result is
            // cast to File, so the engine must deliver the downloaded file.
            mTransmitInfo.setMd5(CSClient.getTaskInfo(taskId).getSign());
            mTransmitInfo.setData((File) result);
            update(TransmitStatus.SUCCESS, null);
        }

        @Override
        public void onNotifyFail(String taskId, Exception e) {
            // Pause and stop arrive as failures and are told apart by exception type. Any other
            // exception means FAIL, and in all three cases the exception is kept as the error.
            update(e instanceof TaskPauseException ? TransmitStatus.PAUSE
                    : e instanceof TaskStopException ? TransmitStatus.STOP : TransmitStatus.FAIL, e);
        }
    };

    public void setSize(int size) {
        mSize = size;
    }

    /**
     * Takes the task's info from the info pool (loaded from the task store when it ran before), or
     * makes a new one.
     */
    public void prepareTransmitInfo() {
        // Reusing the pooled info keeps the state of an earlier run. A new info is put in the pool
        // under the task id so later pool lookups by that id find it.
        DownloadTaskInfo info = TaskInfoPool.INSTANCE.getTransmitInfo(mTaskId);
        if (info == null) {
            info = TransmitTaskInfo.createByType(TransmitType.DOWNLOAD.getValue());
            info.setTaskId(mTaskId);
            info.setDentryId(mDentryId);
            info.setTag(mTag);
            info.setLocalPath(mLocalPath);
            TaskInfoPool.INSTANCE.putTransmitInfo(mTaskId, info);
        }
        mTransmitInfo = info;
        mInfo.set(info);
    }

    /**
     * Starts the download, or resumes it from its partial file after a pause.
     */
    @Override
    public void start() {
        // mDentryId must be a UUID string; a null or malformed value makes UUID.fromString throw
        // before anything is sent.
        CSClient.downloadById(mServiceName, UUID.fromString(mDentryId), mLocalPath, mTag, mSize, mListener, mToken, mSession);
    }

    @Override
    public void pause() {
        CSClient.pauseDownload(mTaskId);
    }

    @Override
    public void stop() {
        CSClient.stopDownload(mTaskId);
    }

    @Override
    public IDownloadTaskInfo getTransmitInfo() {
        return mInfo.get();
    }

    @Override
    public Observable<IDownloadTaskInfo> asObservable() {
        return mInfo.asObservable();
    }

    private void update(TransmitStatus status, Exception error) {
        mTransmitInfo.setTransmitStatus(status);
        // Non-failure events pass null, so a retry after a failure clears the old error.
        mTransmitInfo.setError(error);
        mTransmitInfo.setLastUpdateTime(System.currentTimeMillis());
        mInfo.set(mTransmitInfo);
    }
}
