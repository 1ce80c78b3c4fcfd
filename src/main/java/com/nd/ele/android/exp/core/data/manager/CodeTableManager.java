/*
 * Static lookup tables that turn numeric or string quiz-type codes into QTI quiz-type objects,
 * numeric codes into player families, and numeric answer-result codes into the result codes used
 * elsewhere. Every lookup has a default branch, so unlisted codes give an unknown type, the
 * UNKNOWN player or result 0 rather than null.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;
import com.nd.ele.android.exp.core.data.quiztype.QtiGroupQuizType;
import com.nd.ele.android.exp.core.data.quiztype.QtiUnknownQuizType;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiJudgeQuizType;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiMultiQuizType;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiSingleQuizType;
import com.nd.ele.android.exp.core.data.quiztype.subject.QtiBlankQuizType;
import com.nd.ele.android.exp.core.data.quiztype.subject.QtiBriefQuizType;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.sdp.imapp.fix.Hack;

public class CodeTableManager {

    public CodeTableManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Maps 1 to 16, 2 to 1, and both 3 and 4 to 2; any other input, including 0 and negatives,
     * gives 0. These are the result codes that updateUserAnswerResult writes: 1 for a passed
     * answer and 16 for an answered one that did not pass.
     */
    public static int transformAnswerResult(int answerResult) {
        switch (answerResult) {
            case 1:
                answerResult = 16;
                break;
            case 2:
                answerResult = 1;
                break;
            case 3:
            case 4:
                answerResult = 2;
                break;
            default:
                answerResult = 0;
                break;
        }
        return answerResult;
    }

    /**
     * Numeric type codes 209 and 216 both become the blank type, and any unlisted code returns a
     * QtiUnknownQuizType instance, never null.
     */
    public static QuizType transferQtiQuizType(int quizType) {
        QtiBaseQuizType baseQuizType;
        switch (quizType) {
            case 201:
                baseQuizType = new QtiSingleQuizType();
                break;
            case 202:
                baseQuizType = new QtiMultiQuizType();
                break;
            case 203:
                baseQuizType = new QtiJudgeQuizType();
                break;
            case 208:
                baseQuizType = new QtiGroupQuizType();
                break;
            case 209:
            case 216:
                baseQuizType = new QtiBlankQuizType();
                break;
            case 232:
                baseQuizType = new QtiBriefQuizType();
                break;
            default:
                baseQuizType = new QtiUnknownQuizType();
                break;
        }
        return baseQuizType;
    }

    /**
     * A null quizType makes the String switch throw NullPointerException; matching is
     * case-sensitive, so only these exact lowercase names are recognised.
     */
    public static QuizType transferQtiQuizType(String quizType, int subCount) {
        QtiBaseQuizType baseQuizType;
        switch (quizType) {
            case "choice":
                baseQuizType = new QtiSingleQuizType();
                break;
            case "multiplechoice":
                baseQuizType = new QtiMultiQuizType();
                break;
            case "judge":
                baseQuizType = new QtiJudgeQuizType();
                break;
            case "textentrymultiple":
            case "textentry":
                baseQuizType = new QtiBlankQuizType();
                break;
            case "extendedtext":
                baseQuizType = new QtiBriefQuizType();
                break;
            case "data":
                // "data" depends on its sub-question count: 3 gives a group type, while 1 or 0
                // gives a blank type.
                if (subCount > 1) {
                    baseQuizType = new QtiGroupQuizType();
                } else {
                    baseQuizType = new QtiBlankQuizType();
                }
                break;
            default:
                baseQuizType = new QtiUnknownQuizType();
                break;
        }
        return baseQuizType;
    }

    /**
     * Two code ranges go to two player families: the 2xx codes listed select the QTI player, the
     * listed small codes select the basic platform player, and all others select UNKNOWN.
     */
    public static QuizPlayerType transferQuizPlayerType(int quizType) {
        QuizPlayerType playerType;
        switch (quizType) {
            case 201:
            case 202:
            case 203:
            case 206:
            case 208:
            case 209:
            case 216:
            case 232:
                playerType = QuizPlayerType.QTI;
                break;
            case 10:
            case 15:
            case 18:
            case 20:
            case 25:
            case 30:
            case 40:
            case 50:
                playerType = QuizPlayerType.BASIC_PLATFORM;
                break;
            default:
                playerType = QuizPlayerType.UNKNOWN;
                break;
        }
        return playerType;
    }

    /**
     * True only for single, judge, multi and indeterminate keys; a null type, a null key or any
     * other key gives false.
     */
    public static boolean isObject(QuizType quizType) {
        boolean isObject = false;
        if (quizType != null) {
            QuizTypeKey quizTypeKey = quizType.getTypeKey();
            if (quizTypeKey != null) {
                if (quizTypeKey == QuizTypeKey.SINGLE ||
                        quizTypeKey == QuizTypeKey.JUDGE ||
                        quizTypeKey == QuizTypeKey.MULTI ||
                        quizTypeKey == QuizTypeKey.INDETERMINATE) {
                    isObject = true;
                }
            }
        }
        return isObject;
    }
}
