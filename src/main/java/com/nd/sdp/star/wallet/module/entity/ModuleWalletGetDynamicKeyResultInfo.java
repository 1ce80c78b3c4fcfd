package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The one-time key that signs the next wallet call.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleWalletGetDynamicKeyResultInfo {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
