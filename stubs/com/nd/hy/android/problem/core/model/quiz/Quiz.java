package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the problem-core SDK's quiz: its type, content, sub quizzes and extras.
 */
public class Quiz implements Serializable {

    private final QuizType mQuizType;
    private String mContent;
    private final List<Quiz> mSubQuizzes = new ArrayList<>();
    private final HashMap<String, Serializable> mSerialExpand = new HashMap<>();

    public Quiz(QuizType quizType) {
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

    public void addSubQuiz(Quiz quiz) {
        mSubQuizzes.add(quiz);
    }

    public Quiz getSubQuestion(int index) {
        return index >= 0 && index < mSubQuizzes.size() ? mSubQuizzes.get(index) : null;
    }

    public int getSubQuestionCount() {
        return mSubQuizzes.size();
    }

    public void putSerialExpand(String key, Serializable value) {
        mSerialExpand.put(key, value);
    }

    public Serializable getSerialExpand(String key) {
        return mSerialExpand.get(key);
    }
}
