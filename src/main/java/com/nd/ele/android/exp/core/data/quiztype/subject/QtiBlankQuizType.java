/*
 * Extends QtiBaseQuizType and reports QuizTypeKey.BLANK from getTypeKey; it adds no fields or
 * other behaviour of its own.
 */
package com.nd.ele.android.exp.core.data.quiztype.subject;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * QTI quiz type BLANK.
 */
public class QtiBlankQuizType extends QtiBaseQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.BLANK;
    }
}
