/*
 * Read-only Jackson model of a user's answer record for a paper, filled from JSON through the
 * annotated field names and exposed only through getters. Times arrive as strings and are kept as
 * strings, with no parsing here. The four constants at the top name the status values 0 to 3.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

public class UserPaperAnswer {
    /**
     * Named values for the status field. A record with no status deserializes to 0, which reads as
     * UN_START.
     */
    public static final int UN_START = 0;   //未开始
    public static final int ANSWERING = 1;  //回答中
    public static final int PAUSED = 2;     //暂停答题
    public static final int FINISHED = 3;   //答题完成


    @JsonProperty("answer_time")
    private int answerTime;

    @JsonProperty("done_count")
    private int doneCount;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("submit_time")
    private String submitTime;

    @JsonProperty("pause_time")
    private String pauseTime;

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("paper_id")
    private String paperId;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("update_time")
    private String updateTime;

    /**
     * user_id and project_id are numeric longs, unlike the string ids around them, and default to
     * 0 when absent.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("project_id")
    private long projectId;



    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("id")
    private String id;

    @JsonProperty("latest_answer_time")
    private String latestAnswerTime;

    /**
     * pause_last_time is a long, while pause_time above is a string.
     */
    @JsonProperty("pause_last_time")
    private long pauseLastTime;

    @JsonProperty("status")
    private int status;

    @JsonProperty("end_time")
    private String endTime;


    public UserPaperAnswer() {
        if (false) System.out.println(Hack.class);
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getContextId() {
        return contextId;
    }

    public String getId() {
        return id;
    }

    public String getLatestAnswerTime() {
        return latestAnswerTime;
    }

    public long getPauseLastTime() {
        return pauseLastTime;
    }

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }
}
