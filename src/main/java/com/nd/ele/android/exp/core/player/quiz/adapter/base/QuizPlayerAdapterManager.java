package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.QtiQuizPlayerAdapterFactory;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Picks the adapter that plays a quiz: QTI quizzes play in the QTI web player (its preview form
 * when the paper is played without an answering session); other players are not available here.
 */
public class QuizPlayerAdapterManager {

    private static final QuizPlayerAdapterManager INSTANCE = new QuizPlayerAdapterManager();

    public static QuizPlayerAdapterManager getInstance() {
        return INSTANCE;
    }

    public QuizPlayerAdapter findQuizPlayerAdapter(QuizPlayerType type, Context context, ProblemContext problemContext,
                                                   ExpCoreConfig expCoreConfig) {
        if (type != QuizPlayerType.QTI) {
            return null;
        }
        return TextUtils.isEmpty(expCoreConfig.getSessionId())
                ? QtiQuizPlayerAdapterFactory.createPreview(context, problemContext, expCoreConfig)
                : QtiQuizPlayerAdapterFactory.create(context, problemContext, expCoreConfig);
    }
}
