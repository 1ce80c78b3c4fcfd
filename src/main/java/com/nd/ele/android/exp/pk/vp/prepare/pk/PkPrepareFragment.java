/*
 * Shows a PK exam's prepare page and forwards user actions to a PkPreparePresenter, built in
 * onViewCreated with the PK id from the arguments. Pull-to-refresh reloads the detail, and a click
 * on the loading/tip view retries after an error. The start button opens the page the presenter
 * names, through AppFactory. The presenter calls back into refreshView and setExamTimeZoneType;
 * the latter enables start only while the exam is in progress.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePrepareContract;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The PK prepare page: the PK's name, whether it is open, the last rival, and the start button.
 */
public class PkPrepareFragment extends Fragment implements BasePrepareContract.View {

    /**
     * Arguments key; PkPrepareActivity puts the PK id under it.
     */
    static final String PK_ID = "pk_id";

    private PkPreparePresenter mPresenter;
    private LoadingAndTipView mViewLoadingAndTip;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvName;
    private TextView mTvState;
    private TextView mTvRival;
    private TextView mTvStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_exp_pk_fragment_prepare, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewLoadingAndTip = (LoadingAndTipView) view.findViewById(R.id.view_loading_and_tip);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_prepare);
        mTvName = (TextView) view.findViewById(R.id.tv_pk_name);
        mTvState = (TextView) view.findViewById(R.id.tv_pk_state);
        mTvRival = (TextView) view.findViewById(R.id.tv_pk_rival);
        mTvStart = (TextView) view.findViewById(R.id.tv_pk_start);
        // The presenter is made only once all views are found, and it is started at the end of
        // this method after every listener is set.
        mPresenter = new PkPreparePresenter(DataComponent.Instance.get().getDataLayer(), this,
                SchedulerProvider.getInstance(), getArguments().getString(PK_ID));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getPkDetail();
            }
        });
        mViewLoadingAndTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refreshExamDetailByErrorStatus();
            }
        });
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is asked for at click time, so the rival id is added only if the detail
                // loaded by then has a rival.
                AppFactory.instance().goPage(getActivity(), mPresenter.getStartPage());
            }
        });
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onResume: the presenter is told to unsubscribe on every stop, not only when
        // the page is destroyed.
        mPresenter.unSubscribe();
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
    public boolean isAddedFragment() {
        return isAdded();
    }

    @Override
    public void showErrorIndicator(String errMsg) {
        // Ends a pull-to-refresh that failed, then shows the error icon and message in the tip
        // view.
        mRefreshLayout.setRefreshing(false);
        mViewLoadingAndTip.showTipView(R.drawable.ele_exp_core_ic_error, errMsg);
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void refreshView(PkDetailV2 examDetail) {
        // A null pkVo or rival clears the matching text instead of throwing.
        mRefreshLayout.setRefreshing(false);
        mTvName.setText(examDetail.getPkVo() == null ? null : examDetail.getPkVo().getName());
        PkDetailV2.Rival rival = examDetail.getRival();
        mTvRival.setText(rival == null ? null : getString(R.string.ele_exp_pk_rival, rival.getName()));
    }

    @Override
    public void setExamTimeZoneType(PkTimeZoneType timeZoneType) {
        // Example: NOT_START shows the not-started text with start disabled, and ENDED shows the
        // ended text with start disabled. Any other value, null included, shows the in-progress
        // text, but only IN_PROGRESS enables start, so null gives in-progress text with start
        // disabled.
        mTvState.setText(timeZoneType == PkTimeZoneType.NOT_START ? R.string.ele_exp_pk_not_start
                : timeZoneType == PkTimeZoneType.ENDED ? R.string.ele_exp_pk_ended : R.string.ele_exp_pk_in_progress);
        mTvStart.setEnabled(timeZoneType == PkTimeZoneType.IN_PROGRESS);
    }
}
