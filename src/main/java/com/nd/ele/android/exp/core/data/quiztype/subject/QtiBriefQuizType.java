/*
 * Extends QtiBaseQuizType and reports QuizTypeKey.BRIEF from getTypeKey; it adds no fields or
 * other behaviour of its own.
 */
package com.nd.ele.android.exp.core.data.quiztype.subject;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * QTI quiz type BRIEF.
 */
public class QtiBriefQuizType extends QtiBaseQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.BRIEF;
    }
}
