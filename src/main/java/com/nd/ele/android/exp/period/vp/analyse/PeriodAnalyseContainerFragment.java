/*
 * Hosts the analysis screen. On creation it looks up the loading/tip view, then starts a presenter
 * with the config restored from its arguments. The presenter calls back to place a title bar and a
 * paper player into two container layouts. The loading view stays up until the paper player posts
 * a load-success event on the event bus; that event hides it and posts a request to show the title
 * bar. A load-error event shows an error tip instead. Subscriptions are cleared in onStop, and a
 * back-press event finishes the host activity.
 */
package com.nd.ele.android.exp.period.vp.analyse;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.titlebar.AnalyseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.BaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class PeriodAnalyseContainerFragment extends BaseFragment implements PeriodAnalyseContainerContract.View {

    public static final String TAG = "PeriodResponseContainerFragment";

    private static final String RESPONSE_CONTAINER_CONFIG = "response_container_config";
    private LoadingAndTipView mViewLoadingAndTip;

    private PeriodAnalyseContainerContract.Presenter mPresenter;

    /**
     * Filled from the arguments before afterCreate runs initPresenter. A config that is absent
     * reaches the presenter as null.
     */
    @Restore(RESPONSE_CONTAINER_CONFIG)
    private PeriodAnalyseContainerConfig mResponseContainerConfig;
    private ExpCoreConfig mExpCoreConfig;

    public static PeriodAnalyseContainerFragment newInstance(PeriodAnalyseContainerConfig responseContainerConfig) {
        return FragmentBuilder.create(new PeriodAnalyseContainerFragment())
                .putSerializable(RESPONSE_CONTAINER_CONFIG, responseContainerConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_fragment_response_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run before initPresenter: start() calls setLoadingIndicator at once, and
        // that call needs mViewLoadingAndTip to be set already.
        super.afterCreate(savedInstanceState);
        initView();
        initPresenter();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new PeriodAnalyseContainerPresenter(this, getDataLayer(), mResponseContainerConfig, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guards the case where onStop arrives before afterCreate has created a presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void showTitleBarFragment() {
        Fragment fragment = new AnalyseTitleBarFragment();
        addFragment(fragment, R.id.fl_title_bar);

    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        // Keeps the config most recently handed to the paper player.
        mExpCoreConfig = expCoreConfig;
        Fragment fragment = PaperPlayerFragment.newInstance(expCoreConfig);
        addFragment(fragment, R.id.fl_paper_player);
    }

    /**
     * Uses the activity's fragment manager, so both child screens belong to the host activity.
     * replace swaps out whatever already sits in the container instead of stacking another
     * fragment.
     */
    private void addFragment(Fragment fragment, @IdRes int containerViewId) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(@StringRes int msgId) {
        // Resolves the string resource and shows it through the String overload.
        showErrorIndicator(getString(msgId));
    }

    @Override
    public void showErrorIndicator(String msg) {
        mViewLoadingAndTip.showTipView(R.drawable.ele_exp_core_ic_error, msg);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_SHOW_TITLE_BAR");
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR")
    private void onPaperPlayerLoadError(ProblemErrorEntry errorEntry) {
        // Picks the error text by falling back step by step: the throwable's message first, else
        // the generic unknown-error string. For example, a null entry, or a throwable with no
        // message, both show the generic string.
        String errorMsg = null;
        if (errorEntry != null) {
            Throwable throwable = errorEntry.getThrowable();
            if (throwable != null) {
                errorMsg = throwable.getMessage();
            }
        }
        if (errorMsg == null) {
            errorMsg = getString(R.string.ele_exp_unknown_error);
        }
        showErrorIndicator(errorMsg);
    }


    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        // Ends the whole activity rather than popping this fragment.
        getActivity().finish();
    }

}
