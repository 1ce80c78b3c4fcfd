/*
 * Extends QtiBaseQuizType and reports QuizTypeKey.SINGLE from getTypeKey; it adds no fields or
 * other behaviour of its own.
 */
package com.nd.ele.android.exp.core.data.quiztype.object;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * QTI quiz type SINGLE.
 */
public class QtiSingleQuizType extends QtiBaseQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.SINGLE;
    }
}
