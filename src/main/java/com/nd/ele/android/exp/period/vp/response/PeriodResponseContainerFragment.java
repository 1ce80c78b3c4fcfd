/*
 * Hosts a periodic answering session. It places a title bar and, once the presenter supplies an
 * ExpCoreConfig, a paper player into two containers, then reacts to bus events from them. On
 * creation it copies the prepare data and response type from its config into the
 * PeriodPrepareDataCache singleton, which the response director reads, and only then starts the
 * presenter. Load success hides the loading view and starts the title bar, load error shows a
 * message, back press asks for confirmation only after loading, and submit success opens the
 * result screen and closes the activity. onDestroy clears the cache and the server time state.
 */
package com.nd.ele.android.exp.period.vp.response;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.exit.ExitDialogFragment;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.BaseFragment;
import com.nd.ele.android.exp.period.vp.result.PeriodResultActivity;
import com.nd.ele.android.exp.period.vp.result.PeriodResultConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

public class PeriodResponseContainerFragment extends BaseFragment implements PeriodResponseContainerContract.View {

    public static final String TAG = "PeriodResponseContainerFragment";

    private static final String RESPONSE_CONTAINER_CONFIG = "response_container_config";

    /**
     * Filled from the same key that newInstance writes to the arguments; every method below
     * dereferences it without a null check.
     */
    @Restore(RESPONSE_CONTAINER_CONFIG)
    private PeriodResponseContainerConfig mResponseContainerConfig;
    private LoadingAndTipView mViewLoadingAndTip;
    /**
     * Set by showPaperPlayerFragment and handed to the exit dialog on back press.
     */
    private ExpCoreConfig mExpCoreConfig;
    private PeriodResponseContainerContract.Presenter mPresenter;
    /**
     * Becomes true on the paper player's load-success event and decides whether back press shows
     * the exit dialog or finishes at once. Load errors leave it false.
     */
    private boolean mPaperPlayerLoadFinish;

    public PeriodResponseContainerFragment() {
    }

    public static PeriodResponseContainerFragment newInstance(PeriodResponseContainerConfig responseContainerConfig) {
        return (PeriodResponseContainerFragment) FragmentBuilder.create(new PeriodResponseContainerFragment())
                .putSerializable(RESPONSE_CONTAINER_CONFIG, responseContainerConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_fragment_response_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // initData fills PeriodPrepareDataCache before the presenter starts, so the cache already
        // holds this session's data by the time anything the presenter sets off reads it.
        initData();
        initView();
        initPresenter();

        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new PeriodResponseContainerPresenter(this, getDataLayer(), mResponseContainerConfig, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    private void initData() {
        PeriodPrepareDataCache.getInstance().setPeriodicPrepare(mResponseContainerConfig.getPeriodicPrepare());
        PeriodPrepareDataCache.getInstance().setPeriodicContinuePrepare(mResponseContainerConfig.getPeriodicContinuePrepare());
        PeriodPrepareDataCache.getInstance().setResponseType(mResponseContainerConfig.getResponseType());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears shared singleton state at teardown, so a later session starts from an empty
        // PeriodPrepareDataCache rather than this session's data.
        ServerTimeUtils.onDestroy();
        PeriodPrepareDataCache.destroy();
    }

    private void showTitleBarFragment() {
        Fragment fragment = ResponseTitleBarFragment.newInstance(new ResponseTitleBarConfig.Builder()
                .setExamId(mResponseContainerConfig.getExamId())
                .setSessionId(mResponseContainerConfig.getSessionId())
                .build());
        addFragment(fragment, R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;

        Fragment fragment = PaperPlayerFragment.newInstance(expCoreConfig);
        addFragment(fragment, R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, @IdRes int containerViewId) {
        // Uses the activity's fragment manager, not the child one, and replace drops whatever the
        // container already holds.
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
    public void showErrorIndicator(int msgId) {
        showErrorIndicator(getString(msgId));
    }

    @Override
    public void showErrorIndicator(String msg) {
        mViewLoadingAndTip.showTipView(R.drawable.ele_exp_core_ic_error, msg);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        // From here on, back press shows the exit dialog. Both title bar events carry the same
        // StartAnswerInfo.
        mPaperPlayerLoadFinish = true;
        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_SHOW_TITLE_BAR", startAnswerInfo);
        EventBus.postEvent("ele.exp.core.START_TITLE_BAR_TIMER", startAnswerInfo);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR")
    private void onPaperPlayerLoadError(ProblemErrorEntry errorEntry) {
        // Falls back to the unknown-error string when there is no entry, no throwable, or a
        // throwable with a null message.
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
        // The exit dialog takes the problem context from ExpCacheManager and mExpCoreConfig;
        // before load success the activity simply closes.
        if (mPaperPlayerLoadFinish) {
            ExitDialogFragment.showDialog(getChildFragmentManager(),
                    ExpCacheManager.getInstance().getProblemContext(),
                    mExpCoreConfig,
                    getString(R.string.ele_exp_ped_exit_content));
        } else {
            getActivity().finish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        // A null answer leaves nothing to show, so the activity just closes.
        if (userPaperAnswer == null) {
            getActivity().finish();
        } else {
            long userLatestAnswerTime = TimeUtils.formatLong(userPaperAnswer.getLatestAnswerTime());
            // A latest answer time that yields zero or less is replaced by the submit time. For
            // example, a value of 0 is logged as a warning and the result screen gets the submit
            // time instead.
            if (userLatestAnswerTime <= 0) {
                ExpLog.w(TAG, "userLatestAnswerTime invalid. use submit time replace.");
                userLatestAnswerTime = TimeUtils.formatLong(userPaperAnswer.getSubmitTime());
            }

            // The exam id comes from this config but the session id from the returned answer. The
            // activity finishes right after launching, so back does not return to the answering
            // screen.
            PeriodResultActivity.launch(getContext(),
                    new PeriodResultConfig.Builder()
                            .setExamId(mResponseContainerConfig.getExamId())
                            .setSessionId(userPaperAnswer.getSessionId())
                            .setUserLatestAnswerTime(userLatestAnswerTime)
                            .setShowRestartBtn(true)
                            .build());
            getActivity().finish();
        }
    }

}
