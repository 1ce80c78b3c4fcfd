/*
 * Declares the two sides of one quiz page. The presenter reacts to the submit or next click and
 * reports whether the quiz is done, whether it is the last one and whether its type is supported.
 * The view shows loading, submit progress, errors, toasts and the response result, and loads the
 * player for a QuizPlayerType.
 */
package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;

/**
 * One quiz page: its player view and its submit / next button.
 */
public interface QuizPlayerContract {

    interface View extends BaseView<Presenter> {
        void showResponseResult();

        void setSubmitAnswerLoadingIndicator(boolean active);

        void loadQuizPlayer(QuizPlayerType quizPlayerType);

        void showToast(String message);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void handleSubmitClick();

        boolean isDone();

        boolean isLastQuiz();

        boolean isSupportQuizType();
    }
}
