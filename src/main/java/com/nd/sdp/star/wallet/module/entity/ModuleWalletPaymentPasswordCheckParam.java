package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * A payment password check: the hashed password, signed with the dynamic key.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModuleWalletPaymentPasswordCheckParam {

    private final String uid;
    private final String password;
    private final String sign;

    public ModuleWalletPaymentPasswordCheckParam(String uid, String password, String sign) {
        this.uid = uid;
        this.password = password;
        this.sign = sign;
    }
}
