package com.nd.smartcan.datatransfer.listener;

import com.nd.smartcan.datatransfer.download.IFileDownloader;

/**
 * Stand-in for the maker's data-transfer SDK: what a running processor sees of its task (the pause
 * and stop requests, the downloader of the task's options) and where it reports progress.
 */
public interface IDataProcessListenerForAdapter {

    boolean isStop();

    boolean isPause();

    IFileDownloader getDecodeFile();

    void onNotifyProgress(long done, long total);
}
