/*
 * Read by Jackson straight into the private fields; unknown keys are skipped, and a missing result
 * reads as false and a missing desc as null.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Whether the password-free setting was changed, and why not.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModuleWalletUpdateExemptPwdResultInfo {

    private boolean result;
    private String desc;

    public boolean isResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }
}
