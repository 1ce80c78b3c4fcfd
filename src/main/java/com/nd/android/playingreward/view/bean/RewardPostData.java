package com.nd.android.playingreward.view.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What a flower or gift reward tells its page about the thing rewarded.
 */
public class RewardPostData {

    @JsonProperty("biz_type")
    private final String bizType;
    @JsonProperty("id")
    private final String id;
    @JsonProperty("summary")
    private final String summary;

    public RewardPostData(String bizType, String id, String summary) {
        this.bizType = bizType;
        this.id = id;
        this.summary = summary;
    }
}
