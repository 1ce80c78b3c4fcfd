/*
 * Narrows the data bridge for a preview page. The quiz content and the resource path still come
 * from JsDataBridgeService, but the page never gets a user answer and is told that no quiz is
 * answered here.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The preview page's data: the quiz only, with no answer and nothing to answer.
 */
public class JsDataBridgePreviewService extends JsDataBridgeService {

    public JsDataBridgePreviewService(ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(problemContext, expCoreConfig);
    }

    @JavascriptInterface
    @Override
    public String getUserAnswer(int position) {
        // Null for every position, so the page shows the quiz with nothing filled in.
        return null;
    }

    @JavascriptInterface
    @Override
    public boolean isResponseType(int position) {
        // False for every position, whatever the problem context holds.
        return false;
    }
}
