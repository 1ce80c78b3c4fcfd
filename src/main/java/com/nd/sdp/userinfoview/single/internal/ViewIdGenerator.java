package com.nd.sdp.userinfoview.single.internal;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIdGenerator {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private ViewIdGenerator() {
    }

    /**
     * Generate a value suitable for use in View.setId(int).
     * This value will not collide with ID values generated at build time by aapt.
     * Compatible with SDK < 17
     *
     * @return a generated ID value.
     */
    public static int generateViewId() {
        // View.generateViewId does not exist below API 17, so a local counter with the same
        // 1..0x00FFFFFF rollover is used there.
        if (Build.VERSION.SDK_INT < 17) {
            for (;;) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            // On this path sNextGeneratedId is never read or advanced.
            return View.generateViewId();
        }
    }

}
