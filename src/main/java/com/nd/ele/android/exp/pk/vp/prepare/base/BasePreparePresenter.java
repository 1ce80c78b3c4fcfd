/*
 * Drives the preparation screen of a PK exam through three chained steps: an access-rule check, a
 * server-clock sync and a load of the PK detail. start shows the loading indicator and requests
 * the "pk_access" rules. A blocking rule becomes a redirect, a prompt or an error. Otherwise the
 * shared ServerTimeUtils clock is initialised and synced before the detail is requested. Each
 * request runs on the io scheduler, delivers on the ui scheduler and is added to mSubscriptions,
 * which unSubscribe clears, and the loaded detail and its derived time-zone type are kept in
 * protected fields for subclasses.
 */
package com.nd.ele.android.exp.pk.vp.prepare.base;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkTimeZoneTypeHelper;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * pk exam prepare presenter
 */
public abstract class BasePreparePresenter implements BasePrepareContract.Presenter {
    public static final String TAG = "BasePreparePresenter";

    protected final DataLayer mDataLayer;

    protected final BasePrepareContract.View mView;

    private final BaseSchedulerProvider mSchedulerProvider;

    protected final String mExamId;

    /**
     * Collects every request this presenter starts; clear() cancels them but, unlike
     * unsubscribe(), leaves the composite usable so later requests can still be added to it.
     */
    protected CompositeSubscription mSubscriptions;

    /**
     * Holds the detail from the last successful load; it is null until then.
     */
    protected PkDetailV2 mExamDetail;
    /**
     * Derived from the PkVo start and end times of mExamDetail; it stays null when the detail
     * carries no PkVo.
     */
    protected PkTimeZoneType mPkTimeZoneType;

    public BasePreparePresenter(DataLayer dataLayer,
                                BasePrepareContract.View view,
                                BaseSchedulerProvider schedulerProvider,
                                String examId) {
        mDataLayer = dataLayer;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mExamId = examId;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        getActionRules();
    }

    @Override
    public void unSubscribe() {
        if(mSubscriptions != null){
            mSubscriptions.clear();
        }
    }

    @Override
    public void onResume() {

    }

    private void getActionRules(){
        // Asks the server whether this exam may be entered under the "pk_access" rule.
        ActionRuleBody actionRuleBody = new ActionRuleBody("pk_access", mExamId);

        Subscription subscription = mDataLayer
                .getPkService()
                .actionRules(actionRuleBody)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ActionRules>() {
                    @Override
                    public void call(ActionRules actionRules) {
                        // A null rules object counts as no control, so loading moves on to the
                        // timer sync.
                        if(isActionControl(actionRules)){
                            handleActionControl(actionRules);
                        } else{
                            syncTimerAndGetExamDetail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is dropped once the view's fragment is no longer added, so
                        // nothing is drawn into a detached view.
                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }
                        mView.showErrorIndicator(throwable.getMessage());
                    }
                });

        mSubscriptions.add(subscription);

    }

    private boolean isActionControl(ActionRules actionRules){
        // Control applies only when rules were returned and their result is false; a result of
        // true, or no rules at all, lets the exam load.
        return actionRules != null && !actionRules.isResult();
    }

    private void handleActionControl(ActionRules actionRules){
        ActionRules.Action action = actionRules.getAction();

        if(action == null){
            mView.showErrorIndicator(AppContextUtil.getString(R.string.ele_exp_get_data_error));
        } else if("redirect".equals(action.getCode())){
            ActionRules.Action.Params params = action.getParams();

            if(params != null && params.getCmpLink() != null && !params.getCmpLink().isEmpty()){
                mView.showToast(action.getMessage());

                AppFactory.instance().goPage(mView.getContext(), params.getCmpLink());
                mView.getActivity().finish();
            }else{
                mView.showErrorIndicator(AppContextUtil.getString(R.string.ele_exp_get_data_error));
            }
        } else if("prompt".equals(action.getCode())){
            // A prompt shows the server's own message in the error view; any other code falls back
            // to the generic error.
            mView.showErrorIndicator(action.getMessage());
        } else{
            mView.showErrorIndicator(AppContextUtil.getString(R.string.ele_exp_get_data_error));
        }
    }

    private void syncTimerAndGetExamDetail() {
        // ServerTimeUtils is initialised only if it has not been yet, with a time source backed by
        // the answer service's server time.
        if (!ServerTimeUtils.isHasInit()) {
            ServerTimeUtils.init(AppContextUtil.getContext(), new GetTimeable() {
                @Override
                public long queryTime() {
                    return mDataLayer.getAnswerService().getServerTime();
                }
            });
        }
        // When the clock is not ready, a query task fetches server time first and the detail is
        // requested only from its callback; a ready clock goes straight to the detail.
        if (!ServerTimeUtils.isTimerReady()) {
            new ServerTimeUtils.QueryTimeTask(new ServerTimeUtils.QueryTimeTask.QueryTimeCallback() {
                @Override
                public void onDoSuccess(Long date) {
                    if (!mView.isAddedFragment()) {
                        Ln.e("fragment isn't add!");
                        return;
                    }
                    // A time of zero or less counts as a failed sync and shows the sync-failure
                    // message instead of loading the detail.
                    if (date > 0) {
                        getPkDetail();
                    } else {
                        mView.showErrorIndicator(AppContextUtil.getString(R.string.ele_exp_pk_sync_time_fail));
                    }
                }

                @Override
                public void onDoFail(Throwable throwable) {
                    if (!mView.isAddedFragment()) {
                        Ln.e("fragment isn't add!");
                        return;
                    }
                    mView.showErrorIndicator(throwable.getMessage());
                    throwable.printStackTrace();
                }
            }).execute();
        } else {
            getPkDetail();
        }
    }

    @Override
    public void getPkDetail() {
        getPkDetail(0);
    }

    /**
     * delaySec postpones delivery of the fetched detail by that many seconds; 0 is used on the
     * first load and 1 on an error-status refresh.
     */
    private void getPkDetail(int delaySec) {
        Subscription subscription = mDataLayer.getPkGatewayService().getPkDetailsV2(mExamId)
                .delay(delaySec, TimeUnit.SECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkDetailV2>() {
                    @Override
                    public void call(PkDetailV2 examDetail) {
                        if (!mView.isAddedFragment()) {
                            Ln.e("fragment isn't add!");
                            return;
                        }
                        // A null detail is logged and ignored, so the loading state is left as it
                        // was.
                        if (examDetail == null) {
                            Ln.e("examDetail is null!");
                            return;
                        }

                        mView.setLoadingIndicator(false);
                        mExamDetail = examDetail;
                        // The time-zone type is set before refreshView, so the view already has it
                        // when it redraws with the detail.
                        initExamTimeZoneType(examDetail);
                        mView.refreshView(examDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!mView.isAddedFragment()) {
                            Ln.e("fragment isn't add!");
                            return;
                        }
                        mView.showErrorIndicator(throwable.getMessage());

                    }
                });

        mSubscriptions.add(subscription);

    }


    @Override
    public void refreshExamDetailByErrorStatus() {
        mView.setRefreshing(true);
        getPkDetail(1);
    }


    private void initExamTimeZoneType(PkDetailV2 examDetail) {
        PkVo pkVo = examDetail.getPkVo();

        if (pkVo != null) {
            mPkTimeZoneType = PkTimeZoneTypeHelper.getExamTimeZoneType(pkVo.getStartTime(), pkVo.getEndTime());
            mView.setExamTimeZoneType(mPkTimeZoneType);
        }
    }
}
