/*
 * A serializable holder of the reward request, carried as an Intent extra from the component to
 * the reward screen. Every field is a plain string with a getter and setter, and each starts null.
 */
package com.nd.android.playingreward.view.bean;

import java.io.Serializable;

/**
 * What is rewarded (id, business type, summary), to whom, and with which reward types ("1"
 * flowers, "2" emoney, "3" gifts, comma separated).
 */
public class RewardInfo implements Serializable {

    private String id;
    private String bizType;
    private String summary;
    private String recvUserId;
    private String recvUserName;
    /**
     * The reward type codes, comma separated, as passed in the page's type parameter, for example
     * "1,3"; RewardPanelDialog splits this value into one button per code.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRecvUserId() {
        return recvUserId;
    }

    public void setRecvUserId(String recvUserId) {
        this.recvUserId = recvUserId;
    }

    public String getRecvUserName() {
        return recvUserName;
    }

    public void setRecvUserName(String recvUserName) {
        this.recvUserName = recvUserName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
