/*
 * Prepares the shared resource path for wrong-question pages and tracks which question is current.
 * start clears ExpCacheManager's cache and requests the ref path; on success or failure alike, the
 * view is told to build its pages and jump to the start index. onCurrentWqChanged is the only
 * place the current index changes, and it pushes the total and index to the header and the pager.
 */
package com.nd.ele.android.exp.wq.detail;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class WqDetailContainerPresenter implements WqDetailContainerContract.Presenter{
    public static final String TAG = "WqDetailContainerPresenter";

    private final DataLayer.ResourceGatewayService mResourceGatewayService;

    /**
     * Shared with the activity; its size bounds which indexes onCurrentWqChanged accepts.
     */
    private List<WrongQuestion > mWrongQuestionList;

    private int mCurrentIndex;

    private CompositeSubscription mSubscriptions;   // 订阅后的引用持有者

    private final BaseSchedulerProvider mSchedulerProvider;

    private WqDetailContainerContract.View mView;

    /**
     * The count shown in the header; it is passed in rather than taken from the list size, so the
     * two may differ.
     */
    private int mTotal;

    WqDetailContainerPresenter(DataLayer dataLayer,
                              List<WrongQuestion > wrongQuestions,
                              WqDetailContainerContract.View view,
                              int currentIndex, BaseSchedulerProvider schedulerProvider, int total) {
        mResourceGatewayService = dataLayer.getResourceGatewayService();
        mWrongQuestionList = wrongQuestions;
        mView = view;
        mCurrentIndex = currentIndex;
        mSchedulerProvider = schedulerProvider;
        mTotal = total;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpCacheManager.clearCache();   //清除上一个查看的错题集缓存
        getRefPath();   //获取新的资源路径
    }

    @Override
    public void unSubscribe() {
        if(mSubscriptions != null){
            mSubscriptions.clear();
        }
    }

    private void getRefPath() {
        mView.setLoadingIndicator(true);
        Subscription subscription =  mResourceGatewayService.getRefPath()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<QtiRefPath>() {
                    @Override
                    public void call(QtiRefPath qtiRefPath) {
                        if (qtiRefPath != null) {
                            // The path is stored as a string; a null response leaves the cache as
                            // start left it.
                            ExpCacheManager.getInstance().setRefPath(String.valueOf(qtiRefPath.getRefPath()));
                        }
                        mView.setLoadingIndicator(false);
                        mView.showDetailFragment();
                        onCurrentWqChanged(mCurrentIndex);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged, and the pages are still shown, so the
                        // screen does not stay on the loading view.
                        ExpLog.w(TAG, throwable.getMessage());
                        mView.setLoadingIndicator(false);
                        mView.showDetailFragment();
                        onCurrentWqChanged(mCurrentIndex);
                    }
                });

        mSubscriptions.add(subscription);
    }


    @Override
    public void onCurrentWqChanged(int currentIndex) {
        // An index at or past the list size, or any index when there is no list, is ignored; for a
        // list of 5, index 5 is dropped and index 4 is applied.
        if (mWrongQuestionList == null || mWrongQuestionList.size() <= currentIndex) {
            return;
        }
            mCurrentIndex = currentIndex;
            mView.setCardView(mTotal, mCurrentIndex);
            mView.setCurrentPage(mCurrentIndex);
    }
  }
