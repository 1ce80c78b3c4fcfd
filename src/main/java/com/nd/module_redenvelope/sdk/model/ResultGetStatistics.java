/*
 * Carries a user's red envelope totals from a JSON reply, both what was received and what was
 * sent, read by Jackson with unknown keys ignored. Every field is primitive, so any key missing
 * from the reply leaves its field at 0 rather than null.
 */
package com.nd.module_redenvelope.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 获取用户统计信息返回值
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetStatistics {
    /*总收入*/
    @JsonProperty("receive_amount")
    private float receive_amount;
    /*领取的红包个数*/
    @JsonProperty("receive_count")
    private int receive_count;
    /*手气最佳次数*/
    @JsonProperty("luckiest_receive_count")
    private int luckiest_receive_count;
    /*总共发送的金额*/
    @JsonProperty("send_amount")
    private float send_amount;
    /*总共发送的红包个数*/
    @JsonProperty("send_count")
    private int send_count;

    public ResultGetStatistics() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public float getReceive_amount() {
        return receive_amount;
    }

    public void setReceive_amount(float receive_amount) {
        this.receive_amount = receive_amount;
    }

    public int getReceive_count() {
        return receive_count;
    }

    public void setReceive_count(int receive_count) {
        this.receive_count = receive_count;
    }

    public int getLuckiest_receive_count() {
        return luckiest_receive_count;
    }

    public void setLuckiest_receive_count(int luckiest_receive_count) {
        this.luckiest_receive_count = luckiest_receive_count;
    }

    public float getSend_amount() {
        return send_amount;
    }

    public void setSend_amount(float send_amount) {
        this.send_amount = send_amount;
    }

    public int getSend_count() {
        return send_count;
    }

    public void setSend_count(int send_count) {
        this.send_count = send_count;
    }
}
