/*
 * Holds one row of a question's mark flag as plain getters and setters over six fields, extending
 * the DBFlow BaseModel. The question, exam, session and user ids tell which question, in which
 * session and for which user, the flag belongs to.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A user's "marked" flag on a question of an exam session, kept locally (table AnswerMarkInfo of
 * the EleExpData database; see AnswerMarkInfo_Adapter).
 */
public class AnswerMarkInfo extends BaseModel {

    /**
     * Stays 0 until set, either through setPrimaryId or by whatever fills the row.
     */
    private long primaryId;
    private String questionId;
    private String examId;
    private String sessionId;
    private String userId;
    /**
     * Defaults to false for a new instance, so a question counts as unmarked until setMark(true)
     * is called.
     */
    private boolean mark;

    public AnswerMarkInfo() {
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Named get rather than is, so any code that maps properties by name has to look for getMark.
     */
    public boolean getMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }
}
