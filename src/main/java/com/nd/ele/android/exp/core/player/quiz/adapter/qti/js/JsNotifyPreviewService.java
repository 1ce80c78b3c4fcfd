/*
 * Receives the preview page's callbacks. When a quiz finishes loading, it posts
 * ON_QUIZ_LOAD_FINISHED with the position on the EventBus; answer changes are dropped.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The preview page's notices: a loaded quiz is announced; answers are not kept in a preview.
 */
public class JsNotifyPreviewService implements JsNotifyApi {

    private final ProblemContext mProblemContext;

    public JsNotifyPreviewService(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    @JavascriptInterface
    @Override
    public void onLoadQuizFinish(int position, boolean isSupportQuizType, boolean autoChangePage) {
        // Posts only when the context has a quiz at that position. The support flag and
        // autoChangePage are not used.
        if (mProblemContext.getQuiz(position) != null) {
            EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED", position);
        }
    }

    /**
     * Empty: nothing the page reports as an answer is stored or forwarded.
     */
    @JavascriptInterface
    @Override
    public void onUserAnswerChange(int position, String answerJson, boolean autoChangePage) {
    }
}
