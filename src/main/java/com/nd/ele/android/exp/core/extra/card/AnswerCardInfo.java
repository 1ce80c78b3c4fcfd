package com.nd.ele.android.exp.core.extra.card;

import java.util.List;

/**
 * One section of the answer card: its title (HTML) and the quiz indexes in it.
 */
public class AnswerCardInfo {

    private final String mTitle;
    private final List<Integer> mQuizIndexes;

    public AnswerCardInfo(String title, List<Integer> quizIndexes) {
        mTitle = title;
        mQuizIndexes = quizIndexes;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<Integer> getQuizIndexes() {
        return mQuizIndexes;
    }
}
