/*
 * Adds the setters TaskOrmDao uses to rebuild a record from a row, writing straight to fields
 * inherited from TaskInfo. Also holds the four columns TaskInfo lacks: the temporary file path,
 * the sign type, the thumbnail size and the auth type. No setter checks its value, so status and
 * taskType are stored as given. Callers keep to the codes in the class comment.
 */
package com.nd.smartcan.content.obj.ormlite;

import com.nd.smartcan.content.obj.bean.TaskInfo;

/**
 * One row of the task store. taskType: 1 upload, 2 download. status: 1 started, 2 done (sign: the
 * file's MD5), 3 failed, 4 in progress, 5 paused, 6 stopped.
 */
public class TaskRecord extends TaskInfo {

    /**
     * Written to the local_tmp_file_path column and read back unchanged; it is separate from the
     * final local file path.
     */
    private String localTmpFilePath;
    private String signType;
    private int thumbSize;
    private int authType;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLocalTmpFilePath() {
        return localTmpFilePath;
    }

    public void setLocalTmpFilePath(String localTmpFilePath) {
        this.localTmpFilePath = localTmpFilePath;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setProcessedLength(long processedLength) {
        this.processedLength = processedLength;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * TaskOrmDao.updateData sets this to the current time in milliseconds, and all queries sort on
     * it newest first.
     */
    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }
}
