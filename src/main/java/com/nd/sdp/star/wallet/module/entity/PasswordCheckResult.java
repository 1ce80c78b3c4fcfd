package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A payment password check: passed, or locked for remain_time seconds, or wrong with left_times
 * tries left.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class PasswordCheckResult {

    private boolean pass;
    private boolean lock;
    private long remain_time;
    private int left_times;

    public boolean isPass() {
        return pass;
    }

    public boolean isLock() {
        return lock;
    }

    public long getRemain_time() {
        return remain_time;
    }

    public int getLeft_times() {
        return left_times;
    }
}
