package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the vote SDK's vote, as the vote service gives it. Once it has a result, the
 * participants come from the result, and it counts as voted when the signed-in user chose options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoteInfo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonProperty("create_time")
    private Date createTime;
    @JsonProperty("ended")
    private boolean ended;
    @JsonProperty("multi_select")
    private boolean multiSelect;
    @JsonProperty("join_num")
    private int joinNum;
    @JsonProperty("items")
    private List<VoteItem> items;
    @JsonProperty("result")
    private VoteResult result;
    @JsonIgnore
    private VoteUser user;

    public String getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public VoteUser getUser() {
        return user;
    }

    public void setUser(VoteUser user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isVoteEnd() {
        return ended;
    }

    public boolean isMutilSelect() {
        return multiSelect;
    }

    public int getJoinNum() {
        return result != null ? result.getJoinNum() : joinNum;
    }

    public List<VoteItem> getItems() {
        return items;
    }

    public VoteResult getResult() {
        return result;
    }

    public void setResult(VoteResult result) {
        this.result = result;
    }

    public boolean isVoted() {
        return result != null && !result.getMyItems().isEmpty();
    }
}
