/*
 * Holds a process-wide cache expiration setting behind a lazily created singleton, whose logger is
 * injected from the SDK component on creation.
 */
package com.nd.sdp.userinfoview.sdk;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.di.Dagger;

import javax.inject.Inject;

public final class UIVSInstance {

    private static final String TAG = "UIVSInstance";

    /**
     * Volatile so that the double-checked locking in instance() publishes a fully constructed
     * object to other threads.
     */
    private static volatile UIVSInstance sInstance;

    @Inject
    ILog mILog;

    private long mCacheExpirationSecond = 24 * 3600 * 1000; // 默认一天

    private UIVSInstance() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    public static UIVSInstance instance() {
        if (sInstance == null) {
            synchronized (UIVSInstance.class) {
                if (sInstance == null) {
                    sInstance = new UIVSInstance();
                }
            }
        }

        return sInstance;
    }

    public long getCacheExpirationSecond() {
        return mCacheExpirationSecond;
    }

    /**
     * 设置缓存过期时间（秒）。
     */
    public void setCacheExpirationSecond(long second) {
        if (second >= 0 && second < Long.MAX_VALUE) {
            // Stores milliseconds, so 3600 becomes 3,600,000. Values above Long.MAX_VALUE / 1000
            // are clamped to Long.MAX_VALUE so the multiplication cannot overflow, and negative
            // input is only logged.
            mCacheExpirationSecond = second > Long.MAX_VALUE / 1000 ? Long.MAX_VALUE : second * 1000;
        } else {
            mILog.w(TAG, "illegal expiration second!!!");
        }
    }
}
