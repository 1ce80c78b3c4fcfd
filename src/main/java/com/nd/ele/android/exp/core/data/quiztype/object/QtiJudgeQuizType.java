/*
 * Extends QtiBaseQuizType and reports QuizTypeKey.JUDGE from getTypeKey; it adds no fields or
 * other behaviour of its own.
 */
package com.nd.ele.android.exp.core.data.quiztype.object;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * QTI quiz type JUDGE.
 */
public class QtiJudgeQuizType extends QtiBaseQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.JUDGE;
    }
}
