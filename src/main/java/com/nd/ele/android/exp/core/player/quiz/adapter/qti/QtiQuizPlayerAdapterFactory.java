/*
 * Lets code outside the qti package get the two QTI adapters, an answering one and a preview one,
 * typed as BaseQuizPlayerAdapter.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Makes the QTI adapters, whose constructors are package-private.
 */
public final class QtiQuizPlayerAdapterFactory {

    /**
     * No instances; only the static methods are used.
     */
    private QtiQuizPlayerAdapterFactory() {
    }

    /**
     * Each call builds a new adapter; nothing is cached or reused.
     */
    public static BaseQuizPlayerAdapter create(Context context, ProblemContext problemContext, ExpCoreConfig config) {
        return new QtiQuizPlayerAdapter(context, problemContext, config);
    }

    /**
     * Builds the preview adapter in the same way, also new on each call.
     */
    public static BaseQuizPlayerAdapter createPreview(Context context, ProblemContext problemContext, ExpCoreConfig config) {
        return new QtiPreviewQuizPlayerAdapter(context, problemContext, config);
    }
}
