package com.nd.sdp.userinfoview.single.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class CreateIdGenerator {

    private static final AtomicInteger sNextCreateId = new AtomicInteger(1);

    private CreateIdGenerator() {
    }

    /**
     * Generate a create id in the range 1..0x00FFFFFF.
     * This value will not collide with ID values generated at build time by aapt.
     *
     * @return a generated createId value.
     */
    public static int generateCreateId() {
        // Lock-free loop: if another thread changes the counter between get and compareAndSet, the
        // loop reads it again and retries.
        for (;;) {
            final int result = sNextCreateId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextCreateId.compareAndSet(result, newValue)) {
                // Returns the value before the increment. After 0x00FFFFFF is handed out the next
                // call returns 1, so ids repeat every 16,777,215 calls.
                return result;
            }
        }
    }

}
