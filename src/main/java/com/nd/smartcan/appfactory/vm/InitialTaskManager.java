/*
 * Counts start-up tasks by id: acquire hands out increasing ids and releas removes one. Each call
 * to releas, startCountdown or setInitialTaskListener checks three things: the countdown has
 * started, no task is open and a listener is set. The first check that finds all three calls the
 * listener, and it is called only that once. For example, after two acquires and the start, the
 * second release fires it.
 */
package com.nd.smartcan.appfactory.vm;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the start-up tasks components run: once the countdown has started and every acquired
 * task is released, the listener is told, once.
 */
public class InitialTaskManager {

    public interface IInitailTaskListener {
        void onInitialTaskFinished();
    }

    private final Map<Integer, String> mTasks = new HashMap<>();
    private int mNextId = 1;
    private boolean mCountdown;
    private boolean mFinished;
    private IInitailTaskListener mListener;

    public synchronized int acquire(String fromComponentId) {
        int id = mNextId++;
        mTasks.put(id, fromComponentId);
        return id;
    }

    public void releas(int counterId) {
        synchronized (this) {
            mTasks.remove(counterId);
        }
        checkFinished();
    }

    public void startCountdown() {
        synchronized (this) {
            mCountdown = true;
        }
        checkFinished();
    }

    public void setInitialTaskListener(IInitailTaskListener listener) {
        synchronized (this) {
            mListener = listener;
        }
        checkFinished();
    }

    private void checkFinished() {
        IInitailTaskListener listener;
        synchronized (this) {
            if (!mCountdown || mFinished || !mTasks.isEmpty() || mListener == null) {
                return;
            }
            mFinished = true;
            listener = mListener;
        }
        // The listener is called outside the lock, so a slow listener doesn't hold up other
        // threads. mFinished, set under the lock, limits it to one call.
        listener.onInitialTaskFinished();
    }
}
