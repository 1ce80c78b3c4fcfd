/*
 * Reports QuizTypeKey.UNKNOWN; ExpPaperManager uses it for the empty answer of a quiz that is
 * null.
 */
package com.nd.ele.android.exp.core.data.quiztype;

import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * QTI quiz type UNKNOWN.
 */
public class QtiUnknownQuizType extends QtiBaseQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.UNKNOWN;
    }
}
