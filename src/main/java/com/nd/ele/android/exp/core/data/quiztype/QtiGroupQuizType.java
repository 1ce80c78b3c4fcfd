/*
 * Extends QtiBaseQuizType and reports QuizTypeKey.GROUP from getTypeKey, adding nothing else.
 */
package com.nd.ele.android.exp.core.data.quiztype;

import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * QTI quiz type GROUP.
 */
public class QtiGroupQuizType extends QtiBaseQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.GROUP;
    }
}
