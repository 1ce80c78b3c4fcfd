package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the problem-core SDK's paper context: a problem type and status, and one slot per
 * quiz position for the quiz (null until loaded) and the user's answer. Positions and indexes are
 * the same. Types 1 and 2 are answering types (1 is the normal one); in type 3 a quiz is
 * answered until its answer is submitted; other types (analysis, preview) answer nothing.
 */
public class ProblemContext implements Serializable {

    private int mProblemType;
    private int mProblemStatus;
    private final ArrayList<Quiz> mQuizzes = new ArrayList<>();
    private final ArrayList<Answer> mAnswers = new ArrayList<>();

    public void setProblemType(int problemType) {
        mProblemType = problemType;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public void setProblemStatus(int problemStatus) {
        mProblemStatus = problemStatus;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }

    /**
     * Gives the paper this many empty quiz slots, dropping what was loaded.
     */
    public void initQuizCount(int count) {
        mQuizzes.clear();
        mAnswers.clear();
        mQuizzes.addAll(Collections.<Quiz>nCopies(count, null));
        mAnswers.addAll(Collections.<Answer>nCopies(count, null));
    }

    public int getCurrentQuizCount() {
        return mQuizzes.size();
    }

    public int getQuizTotalCount() {
        return mQuizzes.size();
    }

    public int getQuizIndexByPosition(int position) {
        return position;
    }

    private boolean inRange(int index) {
        return index >= 0 && index < mQuizzes.size();
    }

    public Quiz getQuiz(int index) {
        return inRange(index) ? mQuizzes.get(index) : null;
    }

    public void updateQuizByIndex(int index, Quiz quiz) {
        if (inRange(index)) {
            mQuizzes.set(index, quiz);
        }
    }

    public boolean isQuizReady(int index) {
        return getQuiz(index) != null;
    }

    public Answer getUserAnswer(int index) {
        return inRange(index) ? mAnswers.get(index) : null;
    }

    public Answer getUserAnswerByIndex(int index) {
        return getUserAnswer(index);
    }

    public Answer getUserAnswerIfNullCreate(int index) {
        Answer answer = getUserAnswer(index);
        if (answer == null && inRange(index)) {
            Quiz quiz = getQuiz(index);
            answer = new Answer(quiz == null ? null : quiz.getQuizType());
            mAnswers.set(index, answer);
        }
        return answer;
    }

    public void updateAnswerByIndex(int index, Answer answer) {
        if (inRange(index)) {
            mAnswers.set(index, answer);
        }
    }

    public boolean isNormalResponseType() {
        return mProblemType == 1;
    }

    public boolean isResponseType(int index) {
        if (mProblemType == 1 || mProblemType == 2) {
            return true;
        }
        if (mProblemType == 3) {
            Answer answer = getUserAnswer(index);
            return answer == null || !answer.isSubmitted();
        }
        return false;
    }
}
