package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

/**
 * What the QTI player page tells the app (JavaScript object "JsNotifyApi").
 */
public interface JsNotifyApi {
    void onLoadQuizFinish(int position, boolean isSupportQuizType, boolean autoChangePage);

    void onUserAnswerChange(int position, String answerJson, boolean autoChangePage);
}
