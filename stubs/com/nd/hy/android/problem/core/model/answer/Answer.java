package com.nd.hy.android.problem.core.model.answer;

import com.nd.hy.android.problem.core.model.quiz.QuizType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the problem-core SDK's user answer: content, result (0 undone, 1 right, 2 wrong,
 * 3 partly right, 16 done), score, time spent, flags (submitted, saved locally, marked) and sub
 * answers. An answer is done when its result is not 0; a change clears the saved and submitted
 * flags.
 */
public class Answer implements Serializable {

    private final QuizType mQuizType;
    private String mContent;
    private int mResult;
    private float mScore;
    private int mCostSecond;
    private boolean mSubmitted;
    private boolean mSaveLocal;
    private boolean mMark;
    private final List<Answer> mSubAnswers = new ArrayList<>();

    public Answer(QuizType quizType) {
        mQuizType = quizType;
    }

    public QuizType getQuizType() {
        return mQuizType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    public float getScore() {
        return mScore;
    }

    public void setScore(float score) {
        mScore = score;
    }

    public int getCostSecond() {
        return mCostSecond;
    }

    public void setCostSecond(int costSecond) {
        mCostSecond = costSecond;
    }

    public boolean isSubmitted() {
        return mSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        mSubmitted = submitted;
    }

    public void setSaveLocal(boolean saveLocal) {
        mSaveLocal = saveLocal;
    }

    public boolean isMark() {
        return mMark;
    }

    public void setMark(boolean mark) {
        mMark = mark;
    }

    public boolean isDone() {
        return mResult != 0;
    }

    public void updateDataChange() {
        mSaveLocal = false;
        mSubmitted = false;
    }

    public Answer getSubAnswer(int index) {
        return index >= 0 && index < mSubAnswers.size() ? mSubAnswers.get(index) : null;
    }

    public void addSubAnswer(Answer answer) {
        mSubAnswers.add(answer);
    }

    public void addSubAnswer(int index, Answer answer) {
        while (mSubAnswers.size() < index) {
            mSubAnswers.add(null);
        }
        if (index < mSubAnswers.size()) {
            mSubAnswers.set(index, answer);
        } else {
            mSubAnswers.add(answer);
        }
    }
}
