/*
 * Holds the request body for changing the password-free setting. Jackson serializes the private
 * fields directly, with their names as JSON keys such as penny_pay_status, since there are no
 * getters; setters fill the object before it is sent.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Turns paying small amounts without the password on ("1") or off for a payment channel.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModuleWalletUpdateExemptPwdParam {

    private String code;
    private String penny_pay_status;
    private String penny_curr_id;
    private String password;
    private String uid;
    private String sign;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPenny_pay_status(String penny_pay_status) {
        this.penny_pay_status = penny_pay_status;
    }

    public void setPenny_curr_id(String penny_curr_id) {
        this.penny_curr_id = penny_curr_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
