package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 3's setup: the context and the generated database holders to load.
 */
public class FlowConfig {

    private final Context mContext;
    private final List<Class<? extends DatabaseHolder>> mHolders;

    private FlowConfig(Builder builder) {
        mContext = builder.mContext;
        mHolders = builder.mHolders;
    }

    public Context getContext() {
        return mContext;
    }

    public List<Class<? extends DatabaseHolder>> getDatabaseHolders() {
        return mHolders;
    }

    public static class Builder {
        private final Context mContext;
        private final List<Class<? extends DatabaseHolder>> mHolders = new ArrayList<>();

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> holder) {
            mHolders.add(holder);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
