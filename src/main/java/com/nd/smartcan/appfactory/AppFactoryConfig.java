/*
 * Holds what AppFactory is set up with: the context it keeps and a handler bound to the main
 * looper. The context is fixed when build runs, and it prefers the application context of the one
 * the Builder received.
 */
package com.nd.smartcan.appfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.appfactory.utils.DefaultConfigurationFactory;

/**
 * What AppFactory is initialised with: the application context and the handler of the UI thread.
 */
public final class AppFactoryConfig {

    final Context context;
    /**
     * Each config builds its own handler, and it posts to the main thread whichever thread builds
     * it.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    private AppFactoryConfig(Builder builder) {
        context = builder.mContext.getApplicationContext() != null ? builder.mContext.getApplicationContext() : builder.mContext;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {

        public static final DefaultConfigurationFactory.QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = DefaultConfigurationFactory.QueueProcessingType.FIFO;

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public AppFactoryConfig build() {
            return new AppFactoryConfig(this);
        }
    }
}
