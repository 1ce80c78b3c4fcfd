package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the maker's frame SDK: a piece of work (execute) that post runs on a background
 * thread, handing its result or failure to the callback on the UI thread.
 */
public abstract class RequestCommand<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "request-command");
            thread.setDaemon(true);
            return thread;
        }
    });

    public abstract T execute() throws Exception;

    public void post(final CommandCallback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = execute();
                } catch (Exception e) {
                    error = e;
                }
                final T answer = result;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (failure == null) {
                            callback.onSuccess(answer);
                        } else {
                            callback.onFail(failure);
                        }
                    }
                });
            }
        });
    }
}
