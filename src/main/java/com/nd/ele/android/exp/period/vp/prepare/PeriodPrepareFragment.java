/*
 * Shows the prepare page of a periodic exam and hands every user action to a
 * PeriodPreparePresenter. afterCreate binds the views from the layout, builds the presenter from
 * the restored config and the data layer, and wires pull to refresh, the error view tap and the
 * answer button. It then starts the presenter, and onResume and onStop forward to it. The
 * remaining methods carry out the presenter's view calls: loading and error states, the exam
 * summary, the enrolment container, and the answer button's text, size, enabled state and spinner.
 */
package com.nd.ele.android.exp.period.vp.prepare;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.BaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The periodic exam prepare page: the exam's detail, pull to refresh, and the start / continue
 * button.
 */
public class PeriodPrepareFragment extends BaseFragment implements PeriodPrepareContract.View {

    private static final String PERIOD_PREPARE_CONFIG = "period_prepare_config";

    @Restore(PERIOD_PREPARE_CONFIG)
    private PeriodPrepareConfig mConfig;

    private PeriodPrepareContract.Presenter mPresenter;
    private LoadingAndTipView mViewLoadingAndTip;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvTitle;
    private TextView mTvDescription;
    private TextView mTvInfo;
    private ViewGroup mFlEnroll;
    private TextView mTvEnrollReject;
    private TextView mTvResponse;
    private View mPbResponse;
    private boolean mIsRefreshByResume;

    public static PeriodPrepareFragment newInstance(PeriodPrepareConfig config) {
        return FragmentBuilder.create(new PeriodPrepareFragment()).putSerializable(PERIOD_PREPARE_CONFIG, config).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_fragment_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mRefreshLayout = (SwipeRefreshLayout) findView(R.id.srl_prepare);
        mTvTitle = (TextView) findView(R.id.tv_exam_title);
        mTvDescription = (TextView) findView(R.id.tv_exam_description);
        mTvInfo = (TextView) findView(R.id.tv_exam_info);
        mFlEnroll = (ViewGroup) findView(R.id.fl_enroll_container);
        mTvEnrollReject = (TextView) findView(R.id.tv_enroll_reject);
        mTvResponse = (TextView) findView(R.id.tv_response);
        mPbResponse = findView(R.id.pb_response);
        // Created only after the views are bound, because start() below updates them straight
        // away.
        mPresenter = new PeriodPreparePresenter(this, getDataLayer(), mConfig, SchedulerProvider.getInstance());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads without the full loading view. The presenter stops the
                // refresh spinner on success and on error.
                mPresenter.getExamDetail();
            }
        });
        mViewLoadingAndTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the loading or error view retries the load, showing both the refresh
                // spinner and the loading view again.
                mPresenter.refreshExamDetailByErrorStatus();
            }
        });
        mTvResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickResponseBtn();
            }
        });
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter reload a detail it has loaded before, or restart a load that onStop
        // cut off.
        mPresenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every pending request, so no callback reaches the view while it is stopped. It
        // then hides the answer spinner, which a cancelled start request would otherwise leave on
        // screen.
        mPresenter.unSubscribe();
        showResponseLoading(false);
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
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setIsRefreshByResume(boolean isRefresh) {
        mIsRefreshByResume = isRefresh;
    }

    @Override
    public void startResponse(String uri) {
        AppFactory.instance().goPage(getActivity(), uri);
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshView(PeriodicExamDetail data) {
        mTvTitle.setText(data.getTitle());
        mTvDescription.setText(data.getDescription());
        // The answer time is divided by 60 before formatting; for example, 5400 becomes 90. Both
        // scores are turned into strings, so the resource formats them as text whatever their
        // numeric type.
        mTvInfo.setText(getString(R.string.ele_exp_ped_exam_info, data.getQuestionCount(), data.getAnswerTime() / 60,
                String.valueOf(data.getPassScore()), String.valueOf(data.getTotalScore())));
    }

    @Override
    public void showErrorIndicator(String errMsg) {
        mViewLoadingAndTip.showTipView(R.drawable.ele_exp_core_ic_error, errMsg);
    }

    @Override
    public boolean isEnrollContainChild() {
        return mFlEnroll.getChildCount() > 0;
    }

    @Override
    public int getEnrollContainerId() {
        return R.id.fl_enroll_container;
    }

    @Override
    public void setEnrollVisibility(boolean visibility) {
        mFlEnroll.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResponseLoading(boolean isShow) {
        // The spinner and the button swap places. The button goes INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        mPbResponse.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvResponse.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
    }

    @Override
    public void setResponseBtnContent(String content, boolean isReset) {
        mTvResponse.setText(content);
        // The presenter passes true for the continue label, which gives 18sp text; the start label
        // gets 14sp.
        mTvResponse.setTextSize(TypedValue.COMPLEX_UNIT_SP, isReset ? 18 : 14);
    }

    @Override
    public void setResponseBtnContent(int id, boolean isReset) {
        setResponseBtnContent(getString(id), isReset);
    }

    @Override
    public void setResponseBtnEnable(boolean isEnable) {
        mTvResponse.setEnabled(isEnable);
    }

    @Override
    public void showEnrollRejectOpinion(String msg) {
        // Once shown, the rejection text stays visible; nothing here hides it again.
        mTvEnrollReject.setVisibility(View.VISIBLE);
        mTvEnrollReject.setText(msg);
    }
}
