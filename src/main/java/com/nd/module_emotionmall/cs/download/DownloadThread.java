/*
 * Runs one download on its own thread. It connects through FileDownLoader, takes the content
 * length as the total, creates the target folder and copies the body into path/name in 8 KB
 * chunks. Along the way it reports onStart, onPrepare, onProgress for each chunk, then
 * onPreComplete and onComplete. Progress lives in a DownloadTask2 that getProgress reads from
 * other threads. Stopping is cooperative: interrupt sets a flag that the loop checks before each
 * write and once more after the streams close, ending in onCancel instead of completion. An
 * IOException also ends in onCancel, and an opened connection is disconnected at the end.
 */
package com.nd.module_emotionmall.cs.download;

import com.nd.smartcan.content.obj.download.FileDownLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one url into path/name, telling the listener of each step. An interrupt stops it
 * with onCancel; so does a failure, with the failure as the error.
 */
public class DownloadThread extends Thread {

    private final DownloadListener listener;
    private final DownloadTask2 task;
    /** Set by interrupt: blocking network reads may clear the thread's own interrupt flag. */
    private volatile boolean stopped;

    public DownloadThread(DownloadListener listener, String url, String path, String name) {
        this.listener = listener;
        this.task = new DownloadTask2(url, path, name);
    }

    @Override
    public void interrupt() {
        // The flag is set before the thread interrupt, so the loop sees the stop even if a read
        // clears the interrupt status.
        stopped = true;
        super.interrupt();
    }

    public float getProgress() {
        return task.getProgress();
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = FileDownLoader.connect(task.getDownloadUrl());
            FileDownLoader.check(connection);
            // An unknown length comes back as -1, and the task's progress then stays 0.
            task.totalSize = connection.getContentLength();
            listener.onStart(task, task.totalSize);
            File dir = new File(task.getFilePath());
            dir.mkdirs();
            listener.onPrepare(task, 0, task.totalSize);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(new File(dir, task.getFileName()));
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    if (stopped) {
                        listener.onCancel(task, task.currentSize, task.totalSize, "interrupted");
                        return;
                    }
                    out.write(buffer, 0, n);
                    // After three full chunks, currentSize is 3 * 8192 = 24576.
                    task.currentSize += n;
                    listener.onProgress(task, task.currentSize, task.totalSize);
                }
            } finally {
                out.close();
                in.close();
            }
            // Checked again because a stop can come during the last read or while the streams
            // close, after the loop's own check.
            if (stopped) {
                listener.onCancel(task, task.currentSize, task.totalSize, "interrupted");
                return;
            }
            listener.onPreComplete(task, task.totalSize);
            listener.onComplete(task, task.totalSize);
        } catch (IOException e) {
            // e.toString() gives the exception class and message as the error text.
            listener.onCancel(task, task.currentSize, task.totalSize, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
