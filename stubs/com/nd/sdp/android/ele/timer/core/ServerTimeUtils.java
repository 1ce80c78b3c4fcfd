package com.nd.sdp.android.ele.timer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the e-learning timer SDK's server clock: init gives the time source; a
 * QueryTimeTask asks it on a background thread and keeps the offset to the local clock, then
 * calls back on the main thread; getServerTime is the local time plus that offset once ready.
 */
public final class ServerTimeUtils {

    private static Context sContext;
    private static GetTimeable sTimeable;
    private static Long sOffset;

    private ServerTimeUtils() {
    }

    public static synchronized void init(Context context, GetTimeable timeable) {
        sContext = context;
        sTimeable = timeable;
        sOffset = null;
    }

    public static synchronized boolean isHasInit() {
        return sTimeable != null;
    }

    public static synchronized boolean isTimerReady() {
        return sOffset != null;
    }

    public static synchronized long getServerTime() {
        return System.currentTimeMillis() + (sOffset == null ? 0 : sOffset);
    }

    public static synchronized void onDestroy() {
        sContext = null;
        sTimeable = null;
        sOffset = null;
    }

    private static synchronized GetTimeable timeable() {
        return sTimeable;
    }

    private static synchronized void setServerTime(long serverTime) {
        sOffset = serverTime - System.currentTimeMillis();
    }

    public static class QueryTimeTask {

        public interface QueryTimeCallback {
            void onDoSuccess(Long date);

            void onDoFail(Throwable throwable);
        }

        private final QueryTimeCallback mCallback;

        public QueryTimeTask(QueryTimeCallback callback) {
            mCallback = callback;
        }

        public void execute() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GetTimeable timeable = timeable();
                        if (timeable == null) {
                            throw new IllegalStateException("ServerTimeUtils not initialised");
                        }
                        final long time = timeable.queryTime();
                        if (time > 0) {
                            setServerTime(time);
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onDoSuccess(time);
                            }
                        });
                    } catch (final Throwable t) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onDoFail(t);
                            }
                        });
                    }
                }
            }, "QueryTimeTask").start();
        }
    }
}
