/*
 * Read-only answer to an order payment. Jackson writes the private fields directly, matching JSON
 * keys to the field names because field visibility is ANY and there are no setters, and it skips
 * keys it does not know.
 */
package com.nd.sdp.star.wallet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An order payment: paid (result), or the password check's outcome (pass, lock, tries left).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class PayOrderResultInfo {

    private boolean lock;
    private boolean result;
    private boolean pass;
    private long remain_time;
    /**
     * A key missing from the JSON leaves its field false or 0.
     */
    private int left_times;

    public boolean isLock() {
        return lock;
    }

    public boolean isResult() {
        return result;
    }

    public boolean isPass() {
        return pass;
    }

    public long getRemain_time() {
        return remain_time;
    }

    public int getLeft_times() {
        return left_times;
    }
}
