/*
 * Holds one question's answer in two forms. Jackson writes only question_id, subs and cost_seconds
 * to JSON, while UserAnswerBody_Adapter also stores the JsonIgnore'd primary id, user, exam and
 * session ids as table columns. The no-argument constructor and the setters let the adapter's
 * newInstance and loadFromCursor fill an instance from a row.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A user's answer to one question as it is uploaded (PUT /v1/user_question_answers), and kept
 * locally as a draft until uploaded (table UserAnswerBody of the EleExpData database).
 */
public class UserAnswerBody extends BaseModel {

    /**
     * Stays 0 until an insert, when the adapter's updateAutoIncrement writes the row id back; the
     * adapter's exists treats 0 or below as not stored.
     */
    @JsonIgnore
    private long primaryId;

    /**
     * These three ids are never sent in the JSON body; they exist only as columns, so drafts can
     * be found by exam and session.
     */
    @JsonIgnore
    private String userId;

    @JsonIgnore
    private String examId;

    @JsonIgnore
    private String sessionId;

    @JsonProperty("question_id")
    private String questionId;

    /**
     * Stored in the table as the JSON text of this list; a null list is stored as SQL NULL.
     */
    @JsonProperty("subs")
    private List<UserAnswerInfo.Sub> subs;

    @JsonProperty("cost_seconds")
    private int costSeconds;

    public UserAnswerBody() {
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<UserAnswerInfo.Sub> getSubs() {
        return subs;
    }

    public void setSubs(List<UserAnswerInfo.Sub> subs) {
        this.subs = subs;
    }

    public int getCostSeconds() {
        return costSeconds;
    }

    public void setCostSeconds(int costSeconds) {
        this.costSeconds = costSeconds;
    }
}
