/*
 * Fans out one task's transfer events to every caller listener registered for it, and adds a speed
 * to each progress event. Speed is measured from the first progress report after each begin, so
 * bytes already present at a resume do not count toward it.
 */
package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the transfer engine's events of one task on to every caller's listener waiting on it.
 */
public class DownloadDataProcessListener implements IDataProcessListener {

    /**
     * Copy-on-write lets listeners be added or removed while an event is delivered; each loop
     * iterates a snapshot.
     */
    public final List<IDownLoadProcessListener> listenerList = new CopyOnWriteArrayList<>();

    private long mStartTime;
    private long mStartDone = -1;

    public void addProcessListener(IDownLoadProcessListener listener) {
        // The contains check keeps a listener from being called twice for one event.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeProcessListener(IDownLoadProcessListener listener) {
        listenerList.remove(listener);
    }

    @Override
    public void onNotifyBeginExecute(String taskId) {
        // Resetting the baseline makes the next progress report start a new speed measurement.
        mStartDone = -1;
        for (IDownLoadProcessListener listener : listenerList) {
            listener.onNotifyBeginExecute(taskId);
        }
    }

    @Override
    public void onNotifyProgress(String taskId, long done, long total) {
        long now = System.currentTimeMillis();
        if (mStartDone < 0) {
            mStartDone = done;
            mStartTime = now;
        }
        // Bytes per second since the baseline: 500000 more bytes after 2000 ms gives 250000. The
        // divisor is at least 1, so the first report gives 0 without dividing by zero.
        float speed = (done - mStartDone) * 1000f / Math.max(1, now - mStartTime);
        for (IDownLoadProcessListener listener : listenerList) {
            listener.onNotifyProgress(taskId, done, total, speed);
        }
    }

    @Override
    public void onNotifyPostExecute(String taskId, Object result) {
        for (IDownLoadProcessListener listener : listenerList) {
            listener.onNotifyPostExecute(taskId, result);
        }
    }

    @Override
    public void onNotifyFail(String taskId, Exception e) {
        for (IDownLoadProcessListener listener : listenerList) {
            listener.onNotifyFail(taskId, e);
        }
    }
}
