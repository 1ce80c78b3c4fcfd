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
    final Handler mHandler;

    private AppFactoryConfig(Builder builder) {
        context = builder.mContext.getApplicationContext() != null ? builder.mContext.getApplicationContext() : builder.mContext;
        mHandler = builder.mHandler != null ? builder.mHandler : new Handler(Looper.getMainLooper());
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public static class Builder {

        public static final DefaultConfigurationFactory.QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = DefaultConfigurationFactory.QueueProcessingType.FIFO;

        private final Context mContext;
        private Handler mHandler;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHandler(Handler handler) {
            mHandler = handler;
            return this;
        }

        public AppFactoryConfig build() {
            return new AppFactoryConfig(this);
        }
    }
}
