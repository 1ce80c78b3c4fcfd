package com.nd.smartcan.datatransfer.listener;

/**
 * Stand-in for the maker's data-transfer SDK: what DataTransfer tells about one task, on the
 * task's worker thread.
 */
public interface IDataProcessListener {

    void onNotifyBeginExecute(String taskId);

    void onNotifyProgress(String taskId, long done, long total);

    void onNotifyPostExecute(String taskId, Object result);

    void onNotifyFail(String taskId, Exception e);
}
