package com.nd.ele.android.exp.core.player.quiz.adapter.base;

/**
 * Which player shows a quiz.
 */
public enum QuizPlayerType {
    QTI, BASIC_PLATFORM, UNKNOWN
}
