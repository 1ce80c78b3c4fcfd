package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.quiztype.QtiUnknownQuizType;
import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The paper being played: its quiz ids in order (a quiz's index is its id's place) and its answer
 * card, one section per paper part.
 */
public final class ExpPaperManager {

    private static final List<String> sQuizIds = new ArrayList<>();
    private static final List<AnswerCardInfo> sAnswerCardInfos = new ArrayList<>();

    private ExpPaperManager() {
    }

    public static synchronized void initQuizIdAndAnswerCardInfo(ProblemContext context, List<Paper.Part> parts) {
        sQuizIds.clear();
        sAnswerCardInfos.clear();
        if (parts != null) {
            for (Paper.Part part : parts) {
                List<Integer> indexes = new ArrayList<>();
                if (part.getQuestionIds() != null) {
                    for (String id : part.getQuestionIds()) {
                        indexes.add(sQuizIds.size());
                        sQuizIds.add(id);
                    }
                }
                sAnswerCardInfos.add(new AnswerCardInfo(part.getTitle(), indexes));
            }
        }
        context.initQuizCount(sQuizIds.size());
    }

    public static synchronized int findQuizIndexById(String quizId) {
        return sQuizIds.indexOf(quizId);
    }

    public static synchronized String findQuizIdByIndex(int index) {
        return index >= 0 && index < sQuizIds.size() ? sQuizIds.get(index) : null;
    }

    /**
     * Up to count ids from start (a negative start counts from 0); null past the end.
     */
    public static synchronized List<String> getQuizIds(int start, int count) {
        int from = Math.max(start, 0);
        if (from >= sQuizIds.size()) {
            return null;
        }
        return new ArrayList<>(sQuizIds.subList(from, Math.min(sQuizIds.size(), from + count)));
    }

    /**
     * The ids of the quizzes not loaded yet among count positions from start.
     */
    public static synchronized List<String> getIdsByUnreadyQuiz(ProblemContext context, int start, int count) {
        List<String> ids = new ArrayList<>();
        int from = Math.max(start, 0);
        for (int i = from; i < Math.min(sQuizIds.size(), from + count); i++) {
            if (!context.isQuizReady(i)) {
                ids.add(sQuizIds.get(i));
            }
        }
        return ids;
    }

    /**
     * Sets the paper up for reviewing answers: a quiz the user left undone gets an empty,
     * submitted answer, so it shows as not answered (wrong) like the marked ones.
     */
    public static synchronized void initErrorAnalysePaper(ProblemContext context) {
        for (int i = 0; i < context.getQuizTotalCount(); i++) {
            if (context.getUserAnswer(i) == null) {
                Quiz quiz = context.getQuiz(i);
                Answer answer = new Answer(quiz != null ? quiz.getQuizType() : new QtiUnknownQuizType());
                answer.setSubmitted(true);
                context.updateAnswerByIndex(i, answer);
            }
        }
    }

    public static synchronized List<AnswerCardInfo> getAnswerCardInfos() {
        return new ArrayList<>(sAnswerCardInfos);
    }
}
