/*
 * Holds the fields of one withdrawal request and builds an MD5 signature over some of them.
 * getSign(uid, withdraw_type, key) reads the current field values, so the setters must run before
 * it is called. password, client_ip, withdraw_fee and pick_all are not part of the signed string.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.utils.AmountFormatter;
import com.nd.smartcan.commons.util.security.MD5;

public class WithdrawParam
{
    private String client_ip;
    private String withdraw_to;
    private String password;
    private String validate_name;
    private double cash_amount;
    private String sign;
    private double withdraw_fee;
    private boolean pick_all;

    public WithdrawParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public double getCash_amount() {
        return cash_amount;
    }

    public void setCash_amount(double cash_amount) {
        this.cash_amount = cash_amount;
    }

    public String getValidate_name() {
        return validate_name;
    }

    public void setValidate_name(String validate_name) {
        this.validate_name = validate_name;
    }

    public String getWithdraw_to() {
        return withdraw_to;
    }

    public void setWithdraw_to(String withdraw_to) {
        this.withdraw_to = withdraw_to;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public double getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(double withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public String getSign() {
        return sign;
    }

    public boolean isPick_all() {
        return pick_all;
    }

    public void setPick_all(boolean pick_all) {
        this.pick_all = pick_all;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The digest input is uid, the formatted cash amount, withdraw_type, validate_name,
     * withdraw_to and key, joined with no separators in that order, so reordering the appends
     * changes the signature. A null String field is appended as the text "null".
     */
    public String getSign(String uid, String withdraw_type, String key) {
        StringBuilder sb = new StringBuilder();
        // cash_amount goes through String.valueOf first, so 12.5 reaches AmountFormatter as "12.5"
        // before it is appended.
        sb.append(uid)
          .append(AmountFormatter.formatAmount(String.valueOf(cash_amount)))
          .append(withdraw_type)
          .append(validate_name)
          .append(withdraw_to)
          .append(key);
        String signStr = MD5.getMD5(sb.toString());
        return signStr;
    }

}
