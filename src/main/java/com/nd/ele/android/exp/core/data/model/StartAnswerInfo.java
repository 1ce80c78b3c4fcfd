/*
 * Serializable holder for the timing and resume position given when answering starts. Values are
 * set only through the constructors and read through getters, so they do not change after
 * construction.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 开始答题信息
 */
public class StartAnswerInfo implements Serializable {
    /**
     * 已答时间
     */
    private long submitTime;
    /**
     * 答题时间
     */
    private long answerTime;
    /**
     * 上次答题位置
     */
    private int firstResponsePosition;

    public StartAnswerInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * With this constructor firstResponsePosition keeps its default of 0.
     */
    public StartAnswerInfo(long submitTime, long answerTime) {
        this.submitTime = submitTime;
        this.answerTime = answerTime;
    }

    public StartAnswerInfo(long submitTime, long answerTime, int firstResponsePosition) {
        this.submitTime = submitTime;
        this.answerTime = answerTime;
        this.firstResponsePosition = firstResponsePosition;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public int getFirstResponsePosition() {
        return firstResponsePosition;
    }
}
