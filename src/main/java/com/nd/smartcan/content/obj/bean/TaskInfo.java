package com.nd.smartcan.content.obj.bean;

/**
 * What the content service's task store knows of one transfer (see TaskRecord for the codes).
 */
public class TaskInfo {

    protected String taskId;
    protected int taskType;
    protected String serviceName;
    protected String dentryId;
    protected String remotePath;
    protected String localFilePath;
    protected String tag;
    protected int status;
    protected String errorInfo;
    protected long processedLength;
    protected long totalLength;
    protected long lastModify;
    protected String sign;

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDentryId() {
        return dentryId;
    }

    /**
     * The remote key of the transfer: a path, a dentry id or a url.
     */
    public String getRemotePath() {
        return remotePath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public long getProcessedLength() {
        return processedLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getLastModify() {
        return lastModify;
    }

    public String getSign() {
        return sign;
    }
}
