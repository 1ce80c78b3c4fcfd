/*
 * Holds the state of one transfer (id, status, progress, total, speed, error, local path, MD5 and
 * result data) behind ITransmitTaskInfo. initFromTaskInfo copies a TaskInfo record into it and
 * registers it in TaskInfoPool, and createByType picks the upload or download subclass. Equality
 * and hashing use only the task id, so two objects for the same task compare equal. A lock flag
 * can freeze the status while the other fields stay writable.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import com.nd.smartcan.content.obj.bean.TaskInfo;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * 任务信息基类
 */
public abstract class TransmitTaskInfo<T> implements ITransmitTaskInfo<T> {
    /**
     * Must be set before equals or hashCode is called, since both dereference it; DownloadTaskInfo
     * also parses the URL from it.
     */
    protected String mTaskId;
    private Exception mError;
    private long mTotal;
    private long mProgress;
    private float mSpeed;
    private T mData;
    /**
     * 最后修改的时间
     */
    private long mLastUpdateTime;
    private TransmitStatus mTransmitStatus;
    private String mDentryId;
    private int mType;
    private String mTag;
    private String mLocalPath;
    private String mMd5;

    /**
     * While true, setTransmitStatus ignores updates; setLock sets it and the package-private
     * unlock clears it.
     */
    private boolean mLock = false;

    public void setTaskId(String taskId) {
        this.mTaskId = taskId;
    }

    public void setError(Exception error) {
        this.mError = error;
    }

    public void setTotal(long total) {
        this.mTotal = total;
    }

    public void setProgress(long progress) {
        this.mProgress = progress;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    /**
     * Updates are dropped silently while locked; no other setter checks the lock.
     */
    public void setTransmitStatus(TransmitStatus transmitStatus) {
        if (!mLock) {
            this.mTransmitStatus = transmitStatus;
        }
    }

    public void setData(T data) {
        this.mData = data;
    }

    public void setDentryId(String dentryId) {
        this.mDentryId = dentryId;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    @Override
    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    @Override
    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        this.mMd5 = md5;
    }

    @Override
    public T getData() {
        return mData;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public String getDentryId() {
        return mDentryId;
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public String getTaskId() {
        return mTaskId;
    }

    @Override
    public Exception getError() {
        return mError;
    }

    @Override
    public long getTotal() {
        return mTotal;
    }

    @Override
    public long getProgress() {
        return mProgress;
    }

    @Override
    public TransmitStatus getTransmitStatus() {
        return mTransmitStatus;
    }

    @Override
    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.mLastUpdateTime = lastUpdateTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TransmitTaskInfo)) {
            return false;
        }

        TransmitTaskInfo info = (TransmitTaskInfo) obj;
        // Only the task ids are compared, so objects that differ in progress or status are still
        // equal; this object's id must be non-null here.
        return mTaskId.equals(info.mTaskId);
    }

    @Override
    public int hashCode() {
        return mTaskId.hashCode();
    }

    /**
     * A null info leaves the object unchanged and unregistered.
     */
    public void initFromTaskInfo(TaskInfo info) {
        if (info != null) {
            this.setTaskId(info.getTaskId());
            this.setDentryId(info.getDentryId());
            // This goes through setTransmitStatus, so a locked object keeps its old status while
            // every other field is overwritten.
            this.setTransmitStatus(TransmitStatus.getStatus(info.getStatus()));
            // An Exception is always created, even when the record carries no error info, so
            // getError is non-null after this call.
            this.setError(new Exception(info.getErrorInfo()));
            this.setProgress(info.getProcessedLength());
            this.setTotal(info.getTotalLength());
            this.setType(info.getTaskType());
            this.setTag(info.getTag());
            this.setLocalPath(info.getLocalFilePath());
            this.setLastUpdateTime(info.getLastModify());
            this.setMd5(info.getSign());
            // Registration comes last, after every field has been filled from the record.
            TaskInfoPool.INSTANCE.putTransmitInfo(info.getTaskId(), this);
        }
    }

    /**
     * 根据任务类型创建任务信息
     *
     * @param taskType 任务类型
     * @return 任务信息
     */
    public static <T extends ITransmitTaskInfo> T createByType(int taskType) {
        TransmitTaskInfo taskInfo;
        // Any type other than UPLOAD's value, including unknown ones, yields a DownloadTaskInfo.
        if (taskType == TransmitType.UPLOAD.getValue()) {
            taskInfo = new UploadTaskInfo();
        } else {
            taskInfo = new DownloadTaskInfo();
        }
        taskInfo.setType(taskType);

        // This is an unchecked cast: if the caller's T is not a supertype of the chosen subclass,
        // a ClassCastException surfaces at the caller's assignment.
        return (T) taskInfo;
    }


    /**
     * 锁定后不再更新任务状态信息
     */
    public void setLock() {
        this.mLock = true;
    }

    void unlock() {
        this.mLock = false;
    }

}
