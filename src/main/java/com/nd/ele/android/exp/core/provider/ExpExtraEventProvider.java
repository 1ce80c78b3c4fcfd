/*
 * Static helpers that let outside code drive the exam player by posting named EventBus events,
 * such as submitting the paper, moving to another quiz or leaving. Each method posts one event and
 * returns.
 */
package com.nd.ele.android.exp.core.provider;

import com.nd.hy.android.commons.bus.EventBus;

/**
 * 发送一些事件
 * 考试插件中的一些对外提供的事件
 */
public class ExpExtraEventProvider {
    
    /**
     * 自动交卷
     */
    public static void postAutoSubmit() {
        EventBus.postEvent("ele.exp.core.ON_AUTO_SUBMIT_PAPER");
    }
    
    /**
     * 手动交卷
     */
    public static void postManualSubmit() {
        EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
    }
    
    /**
     * 不提醒，直接交卷
     */
    public static void postNoConfirmSubmit() {
        EventBus.postEvent("ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER");
    }

    /**
     * 切换位置
     */
    public static void postChangePosition(int position) {
        // The position travels as the event payload for listeners to jump to.
        EventBus.postEvent("ele.exp.core.CHANGE_QUIZ_POSITION", position);
    }

    /**
     * 退出考试
     */
    public static void postExit() {
        EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
    }

    public static void postResetPaperPlayer() {
        EventBus.postEvent("ele.exp.core.ON_RESET_PAPER_PLAYER");
    }
    
}
