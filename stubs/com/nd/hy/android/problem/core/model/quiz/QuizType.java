package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;

/**
 * Stand-in for the problem-core SDK's quiz type: each type names its key.
 */
public abstract class QuizType implements Serializable {

    public abstract QuizTypeKey getTypeKey();
}
