/*
 * Exposes quiz data to the web page through methods marked @JavascriptInterface, the only ones
 * WebView lets page script call. Each per-quiz method takes a position, looks it up in the shared
 * ProblemContext and returns the stored content string, or null.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * What the QTI player page reads from the app (JavaScript object "JsDataBridgeApi"): the quiz,
 * the user's answer, whether it is answered here, and the resource path.
 */
public class JsDataBridgeService {

    /**
     * Protected so subclasses such as the preview bridge can read the same context and config.
     */
    protected final ProblemContext mProblemContext;
    protected final ExpCoreConfig mExpCoreConfig;

    public JsDataBridgeService(ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
    }

    @JavascriptInterface
    public String getQuiz(int position) {
        // A position with no quiz gives the page null instead of an exception.
        Quiz quiz = mProblemContext.getQuiz(position);
        return quiz == null ? null : quiz.getContent();
    }

    @JavascriptInterface
    public String getUserAnswer(int position) {
        Answer answer = mProblemContext.getUserAnswer(position);
        // A quiz with no saved answer also gives null, which the page receives as a missing value.
        return answer == null ? null : answer.getContent();
    }

    @JavascriptInterface
    public boolean isResponseType(int position) {
        // Passed straight through from the problem context for the given position.
        return mProblemContext.isResponseType(position);
    }

    @JavascriptInterface
    public String getRefPath() {
        // Not per position: every quiz gets the same path, read from the process-wide cache
        // manager.
        return ExpCacheManager.getInstance().getRefPath();
    }
}
