package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.view.View;

/**
 * Makes the view that plays the quiz at a position.
 */
public interface QuizPlayerAdapter {
    View getQuizView(int position);
}
