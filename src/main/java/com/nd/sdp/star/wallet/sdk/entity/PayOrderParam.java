/*
 * Holds the request body for paying an order. Jackson serializes the fields and, with getter
 * visibility off, ignores the getters, so getOrder_id and getMd5str add no JSON keys. The sign is
 * computed from the other fields and a dynamic key through getMd5str, then set with setSign before
 * sending.
 */
package com.nd.sdp.star.wallet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * Paying an order with the hashed payment password, signed with the dynamic key.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class PayOrderParam {

    private String uid;
    private String order_id;
    private String password;
    private String sign;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Used by WalletRepositoryImpl to build the order's pay path.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * MD5 of uid + order_id + password + key.
     */
    public String getMd5str(String dynamicKey) {
        // uid, order_id and password must be set before this call, because their current values
        // enter the hash.
        return MD5.getMD5(uid + order_id + password + dynamicKey);
    }
}
