/*
 * Pairs the paper player's view, which takes the problem context and shows a pager of a given quiz
 * count at a start position, with its presenter, which follows position changes, saves state,
 * reports the current position and posts drama events with or without a quiz position.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The paper player: a pager of quizzes driven by the paper's drama.
 */
public interface PaperPlayerContract {

    interface View extends BaseView<Presenter> {
        void setProblemContext(ProblemContext problemContext);

        void showQuizPlayer(int quizCount, int position);
    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void onQuizPositionChange(int position);

        void onSaveInstanceState(Bundle outState);

        int getCurrentPosition();

        void postEvent(String eventName);

        void postEvent(String eventName, int quizPosition);
    }
}
