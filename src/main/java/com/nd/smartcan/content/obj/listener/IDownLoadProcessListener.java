package com.nd.smartcan.content.obj.listener;

/**
 * A caller's view of one content-service download (called on the download's thread): begin,
 * progress with the speed in bytes per second, the result (the downloaded File) or the failure
 * (TaskPauseException / TaskStopException when paused or stopped).
 */
public interface IDownLoadProcessListener {

    void onNotifyBeginExecute(String taskId);

    void onNotifyProgress(String taskId, long done, long total, float speed);

    void onNotifyPostExecute(String taskId, Object result);

    void onNotifyFail(String taskId, Exception e);
}
