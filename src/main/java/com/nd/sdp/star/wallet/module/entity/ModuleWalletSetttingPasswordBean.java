package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A new payment password (old_password empty when it is set anew), signed with the dynamic key.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModuleWalletSetttingPasswordBean {

    private final String uid;
    private final String sign;
    private final String password;
    @JsonProperty("old_password")
    private final String oldPassword;

    public ModuleWalletSetttingPasswordBean(String uid, String sign, String password, String oldPassword) {
        this.uid = uid;
        this.sign = sign;
        this.password = password;
        this.oldPassword = oldPassword;
    }
}
