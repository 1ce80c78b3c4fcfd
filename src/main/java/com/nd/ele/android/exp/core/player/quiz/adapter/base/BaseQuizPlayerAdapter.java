/*
 * Holds the context, problem context and config that a quiz player adapter needs, plus one content
 * view. A subclass inflates that view by layout id and then looks up child views in it.
 * getQuizView is left to the subclasses.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Base of the quiz player adapters: one inflated content view for the paper's context and config.
 */
public abstract class BaseQuizPlayerAdapter implements QuizPlayerAdapter {

    private final Context mContext;
    private final ProblemContext mProblemContext;
    private final ExpCoreConfig mExpCoreConfig;
    private View mView;

    protected BaseQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        mContext = context;
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not applied. A second
     * call replaces the view inflated earlier.
     */
    protected void setContentView(int layoutId) {
        mView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * Needs setContentView to have run first; otherwise mView is null and this throws
     * NullPointerException.
     */
    protected View findView(int id) {
        return mView.findViewById(id);
    }

    /**
     * Null until a subclass calls setContentView.
     */
    public View getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }

    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    public ExpCoreConfig getExpCoreConfig() {
        return mExpCoreConfig;
    }
}
