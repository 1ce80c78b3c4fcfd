package com.nd.hy.android.problem.core.model.quiz;

/**
 * Stand-in for the problem-core SDK's quiz type keys.
 */
public enum QuizTypeKey {
    SINGLE, MULTI, JUDGE, INDETERMINATE, BLANK, BRIEF, GROUP, UNKNOWN
}
