/*
 * Builds the paper player config for one periodic session from its PeriodResponseContainerConfig.
 * start picks the paper from the continued or the prepared data by the config's mode. It shows an
 * error instead when that data or its paper is null. Otherwise it hands the view an ExpCoreConfig
 * with the exam, session and answer ids and the paper's parts. No subscriptions are made, so
 * unSubscribe has nothing to release.
 */
package com.nd.ele.android.exp.period.vp.response;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.R;

/**
 * Starts the paper player for the session: normal answering (problem type 1) of the prepared (or
 * continued) paper, directed by PeriodDramaResponseDirector, each quiz with its submit button.
 */
class PeriodResponseContainerPresenter implements PeriodResponseContainerContract.Presenter {

    private final PeriodResponseContainerContract.View mView;
    private final DataLayer mDataLayer;
    private final PeriodResponseContainerConfig mConfig;
    private final BaseSchedulerProvider mSchedulerProvider;

    PeriodResponseContainerPresenter(PeriodResponseContainerContract.View view, DataLayer dataLayer,
                                     PeriodResponseContainerConfig config, BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mConfig = config;
        mSchedulerProvider = schedulerProvider;
    }

    @Override
    public void start() {
        // Neither branch below turns the loading indicator off; that is left to the view.
        mView.setLoadingIndicator(true);
        // Only the data matching the mode is consulted: a continue-mode config with null continued
        // data yields a null paper even when prepared data is set, and start stops at the error.
        Paper paper = mConfig.isContinueResponse()
                ? (mConfig.getPeriodicContinuePrepare() == null ? null : mConfig.getPeriodicContinuePrepare().getPaper())
                : (mConfig.getPeriodicPrepare() == null ? null : mConfig.getPeriodicPrepare().getPaper());
        if (paper == null) {
            mView.showErrorIndicator(R.string.ele_exp_unknown_error);
            return;
        }
        mView.showPaperPlayerFragment(new ExpCoreConfig.Builder()
                .setResourceId(mConfig.getExamId())
                .setSessionId(mConfig.getSessionId())
                .setUserPaperAnswerId(mConfig.getUserPaperAnswerId())
                .setPaperParts(paper.getParts())
                .setProblemType(1)
                .setShowSubmitAnswerBtn(true)
                .setDramaDirectorClass(PeriodDramaResponseDirector.class)
                .build());
    }

    @Override
    public void unSubscribe() {
    }
}
