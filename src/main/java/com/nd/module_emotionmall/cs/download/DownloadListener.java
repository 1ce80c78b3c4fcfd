package com.nd.module_emotionmall.cs.download;

import android.content.Context;

/**
 * Told of each step of a download: start, prepare, progress..., pre-complete, complete; or cancel.
 */
public interface DownloadListener {

    Context getContext();

    void onStart(DownloadTask2 task, long totalSize);

    void onPrepare(DownloadTask2 task, long currentSize, long totalSize);

    void onProgress(DownloadTask2 task, long currentSize, long totalSize);

    void onPreComplete(DownloadTask2 task, long totalSize);

    void onComplete(DownloadTask2 task, long totalSize);

    void onCancel(DownloadTask2 task, long currentSize, long totalSize, String error);
}
