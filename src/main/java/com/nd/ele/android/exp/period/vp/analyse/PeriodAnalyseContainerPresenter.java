/*
 * Drives the analysis container. start() turns on the loading indicator and asks the view for the
 * title bar. It then builds an ExpCoreConfig from the exam and session ids to open the paper
 * player, which uses the period analysis director. unSubscribe() clears the held subscriptions
 * when the view stops.
 */
package com.nd.ele.android.exp.period.vp.analyse;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

class PeriodAnalyseContainerPresenter implements PeriodAnalyseContainerContract.Presenter {

    public static final String TAG = "PeriodResponseContainerPresenter";

    private final PeriodAnalyseContainerContract.View mView;
    private final DataLayer mDataLayer;
    private CompositeSubscription mSubscriptions;

    private final BaseSchedulerProvider mSchedulerProvider;
    private final PeriodAnalyseContainerConfig mContainerConfig;

    PeriodAnalyseContainerPresenter(PeriodAnalyseContainerContract.View view,
                                    DataLayer dataLayer,
                                    PeriodAnalyseContainerConfig containerConfig,
                                    BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;

        mSchedulerProvider = schedulerProvider;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        mView.showTitleBarFragment();
        showPaperPlayer();
    }

    private void showPaperPlayer() {
        // Maps the exam id to the player's resource id and passes the director as a class, not an
        // instance. The position indicator is hidden for this screen.
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setResourceId(mContainerConfig.getExamId())
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(17)
                .setDramaDirectorClass(PeriodDramaAnalyseDirector.class)
                .setHidePositionIndicator(true)
                .build();
        mView.showPaperPlayerFragment(expCoreConfig);
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes everything held but leaves the composite usable, so subscriptions
        // can be added again after a later start.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
