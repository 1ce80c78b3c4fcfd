package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

/**
 * Stand-in for the problem-core SDK's quiz event: a flow event carrying a quiz position under
 * "problem.core.QUIZ_POSITION".
 */
public class QuizEvent extends FlowEvent {

    public static final String QUIZ_POSITION = "problem.core.QUIZ_POSITION";

    private QuizEvent(String name, Bundle data) {
        super(name, data);
    }

    public static IEvent create(String name, int position) {
        Bundle data = new Bundle();
        data.putInt(QUIZ_POSITION, position);
        return new QuizEvent(name, data);
    }
}
