/*
 * Rebuilds a marked quiz answer from the user's saved answer and the marking result, then stores
 * it in the ProblemContext at the quiz's position. The position is found by id through
 * ExpPaperManager. The answer content is restored to JSON by ExpAnswerRestoreManager, and the
 * status codes are converted by CodeTableManager. One sub-answer is built for each non-null
 * sub-question, and sub-question i is paired with the i-th sub mark.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class ExpMarkManager {
    public ExpMarkManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 标答点评
     *
     * @param problemContext 试卷容器
     * @param id             题ID
     * @param userAnswerInfo 标记用户回答
     * @param mark           标记信息
     */
    public static void updateMarkUserAnswer(ProblemContext problemContext, String id, UserAnswerInfo userAnswerInfo, UserQuestionMark mark) {
        int quizIndex = ExpPaperManager.findQuizIndexById(id);
        Quiz quiz = problemContext.getQuiz(quizIndex);
        // Nothing is written when no quiz exists at the found index or there is no user answer.
        // The mark is not null-checked and is read below.
        if (quiz != null && userAnswerInfo != null) {
            Answer answer = new Answer(quiz.getQuizType());
            String userAnswerJson = ExpAnswerRestoreManager.restoreUserAnswerJson(userAnswerInfo.getSubs());
            answer.setContent(userAnswerJson);
            answer.setSubmitted(true);
            answer.setResult(CodeTableManager.transformAnswerResult(mark.getStatus()));
            answer.setScore(mark.getScore());
            answer.setCostSecond(userAnswerInfo.getCostSeconds());

            // Sub marks are matched to sub-questions by position. If the list is null or shorter
            // than the sub-question count, the extra sub-answers are still added and marked
            // submitted, with no result or score. For example, with 3 sub-questions and 2 sub
            // marks, the third sub-answer carries only submitted=true.
            List<UserQuestionMark.Sub> subUserQuestionMarks = mark.getSubs();
            for (int i = 0; i < quiz.getSubQuestionCount(); i++) {
                Quiz subQuiz = quiz.getSubQuestion(i);
                if (subQuiz != null) {
                    Answer subAnswer = new Answer(subQuiz.getQuizType());
                    subAnswer.setSubmitted(true);
                    if (subUserQuestionMarks != null && subUserQuestionMarks.size() > i) {
                        UserQuestionMark.Sub subUserQuestionMark = subUserQuestionMarks.get(i);
                        subAnswer.setResult(CodeTableManager.transformAnswerResult(subUserQuestionMark.getStatus()));
                        subAnswer.setScore(subUserQuestionMark.getScore());
                    }
                    answer.addSubAnswer(subAnswer);
                }
            }
            // The whole answer, with its sub-answers, replaces whatever answer the context held at
            // this index.
            problemContext.updateAnswerByIndex(quizIndex, answer);
        }
    }
}
