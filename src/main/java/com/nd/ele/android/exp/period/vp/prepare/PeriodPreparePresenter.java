/*
 * Drives the prepare page of a periodic exam. A load fetches the exam detail through the data
 * layer's period gateway on the io scheduler, delivers it on the ui scheduler, and keeps it in
 * mExamDetail for the answer button. A button tap first asks for the exam's start rules. If
 * allowed, it continues the unfinished session or prepares a new one, then opens the answering
 * screen with the returned ids. All requests share one CompositeSubscription, which unSubscribe
 * clears when the page stops, and the flags below decide what onResume reloads.
 */
package com.nd.ele.android.exp.period.vp.prepare;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.period.PeriodicContinuePrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.response.PeriodResponseActivity;
import com.nd.ele.android.exp.period.vp.response.PeriodResponseContainerConfig;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The periodic exam prepare page: loads the exam detail; the answer button asks the exam's
 * "start" rule, then continues the user's unfinished session or prepares a new one, and opens
 * the answering screen with it.
 */
class PeriodPreparePresenter implements PeriodPrepareContract.Presenter {

    /**
     * The action name sent with the rules request before any session is started.
     */
    static final String ACTION_START = "start";

    private final PeriodPrepareContract.View mView;
    private final DataLayer mDataLayer;
    private final PeriodPrepareConfig mConfig;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * The last detail loaded, or null before the first success. It decides between continuing and
     * preparing.
     */
    private PeriodicExamDetail mExamDetail;
    /**
     * Set by the first successful load and never reset, so every later resume reloads the detail.
     */
    private boolean mLoaded;
    /**
     * True while a detail request is in flight. If unSubscribe cancels that request, it turns this
     * flag into mReloadOnResume.
     */
    private boolean mDetailPending;
    private boolean mReloadOnResume;

    PeriodPreparePresenter(PeriodPrepareContract.View view, DataLayer dataLayer, PeriodPrepareConfig config,
                           BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mConfig = config;
        mSchedulerProvider = schedulerProvider;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        getExamDetail();
    }

    @Override
    public void unSubscribe() {
        // clear() cancels the pending subscriptions but leaves the composite usable, so later
        // requests can still be added.
        mSubscriptions.clear();
        // A first load cut off by onStop would otherwise leave the page on its loading view,
        // because onResume only reloads after a success.
        if (mDetailPending) {
            mDetailPending = false;
            mReloadOnResume = true;
        }
    }

    @Override
    public void getExamDetail() {
        // Set before subscribing, so a stop at any point before a callback runs counts as a
        // cut-off load.
        mDetailPending = true;
        mSubscriptions.add(mDataLayer.getPeriodGatewayService().getPeriodicExamDetail(getExamId())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicExamDetail>() {
                    @Override
                    public void call(PeriodicExamDetail detail) {
                        mDetailPending = false;
                        mLoaded = true;
                        mExamDetail = detail;
                        mView.setRefreshing(false);
                        mView.setIsRefreshByResume(false);
                        mView.setLoadingIndicator(false);
                        mView.refreshView(detail);
                        // The button follows the new detail: it is enabled and shows either the
                        // start or the continue label.
                        setResponseStatue(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDetailPending = false;
                        mView.setRefreshing(false);
                        // On failure the previous detail and button state remain. The error view
                        // is shown only while the fragment is added.
                        if (mView.isAddedFragment()) {
                            mView.showErrorIndicator(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public String getExamId() {
        return mConfig.getPeriodExamId();
    }

    @Override
    public int getPassModel() {
        return mExamDetail == null ? 0 : mExamDetail.getPassModel();
    }

    @Override
    public void clickResponseBtn() {
        // The button stays locked with its spinner until an answer or error arrives. When the
        // rules allow a start, the button is reset only once the follow-up request in
        // handleResponseClick ends.
        mView.showResponseLoading(true);
        mView.setResponseBtnEnable(false);
        mSubscriptions.add(mDataLayer.getPeriodGatewayService().actionRules(getExamId(), ACTION_START)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ActionRules>() {
                    @Override
                    public void call(ActionRules rules) {
                        // A null rules object, or one whose result is true, counts as allowed and
                        // goes on to continue or prepare with the button still locked.
                        if (rules == null || rules.isResult()) {
                            handleResponseClick();
                            return;
                        }
                        resetResponseBtn();
                        ActionRules.Action action = rules.getAction();
                        // A refusal with a redirect action and a component link opens that link.
                        // Any other refusal shows the action's message, or the default
                        // cannot-start text when there is none. For example, result false, code
                        // redirect and cmpLink set lead to startResponse(cmpLink) and no toast.
                        if (action != null && "redirect".equals(action.getCode()) && action.getParams() != null
                                && action.getParams().getCmpLink() != null) {
                            mView.startResponse(action.getParams().getCmpLink());
                        } else {
                            mView.showToast(action != null && action.getMessage() != null ? action.getMessage()
                                    : mView.getContext().getString(R.string.ele_exp_ped_cannot_start));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        resetResponseBtn();
                        mView.showToast(throwable.getMessage());
                    }
                }));
    }

    private void resetResponseBtn() {
        mView.showResponseLoading(false);
        mView.setResponseBtnEnable(true);
    }

    @Override
    public void handleResponseClick() {
        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                resetResponseBtn();
                mView.showToast(throwable.getMessage());
            }
        };
        Subscription subscription;
        // An unfinished session id in the last loaded detail selects continue. Otherwise,
        // including when no detail has loaded yet, a new session is prepared.
        if (mExamDetail != null && mExamDetail.getUnfinishedSessionId() != null) {
            subscription = mDataLayer.getPeriodGatewayService().getContinuePrepare(getExamId())
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<PeriodicContinuePrepare>() {
                        @Override
                        public void call(PeriodicContinuePrepare prepare) {
                            resetResponseBtn();
                            // The whole continue response goes to the answering screen with
                            // CONTINUE_RESPONSE, together with its session id and user paper
                            // answer id.
                            PeriodResponseActivity.launch(mView.getActivity(), new PeriodResponseContainerConfig.Builder()
                                    .setExamId(getExamId())
                                    .setSessionId(prepare.getSessionId())
                                    .setUserPaperAnswerId(prepare.getUserPaperAnswerId())
                                    .setPeriodicContinuePrepare(prepare)
                                    .setResponseType(PeriodResponseContainerConfig.CONTINUE_RESPONSE)
                                    .build());
                        }
                    }, onError);
        } else {
            subscription = mDataLayer.getPeriodGatewayService().getPeriodicExamPrepare(getExamId())
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<PeriodicPrepare>() {
                        @Override
                        public void call(PeriodicPrepare prepare) {
                            resetResponseBtn();
                            PeriodResponseActivity.launch(mView.getActivity(), new PeriodResponseContainerConfig.Builder()
                                    .setExamId(getExamId())
                                    .setSessionId(prepare.getSessionId())
                                    .setUserPaperAnswerId(prepare.getUserPaperAnswerId())
                                    .setPeriodicPrepare(prepare)
                                    .setResponseType(PeriodResponseContainerConfig.NORMAL_RESPONSE)
                                    .build());
                        }
                    }, onError);
        }
        // Whichever request was chosen joins the composite, so a stop before it answers cancels
        // it.
        mSubscriptions.add(subscription);
    }

    @Override
    public void setResponseStatue(PeriodicExamDetail data) {
        // For example, a detail with an unfinished session id gives the continue label at the
        // larger size, and a null detail gives the start label with the button disabled.
        boolean unfinished = data != null && data.getUnfinishedSessionId() != null;
        mView.setResponseBtnContent(unfinished ? R.string.ele_exp_ped_continue_answer : R.string.ele_exp_ped_start_answer, unfinished);
        mView.setResponseBtnEnable(data != null);
    }

    @Override
    public void refreshExamDetailByErrorStatus() {
        // The success path of getExamDetail clears both indicators set here.
        mView.setRefreshing(true);
        mView.setLoadingIndicator(true);
        getExamDetail();
    }

    @Override
    public void onResume() {
        // After any successful load, each resume reloads and marks the reload as started by
        // resume. Before that, only a load cut off by onStop is restarted, through start() so the
        // loading view shows again. The flag is cleared first, so the load is retried again only
        // if another stop cuts it off.
        if (mLoaded) {
            mView.setIsRefreshByResume(true);
            getExamDetail();
        } else if (mReloadOnResume) {
            mReloadOnResume = false;
            start();
        }
    }
}
