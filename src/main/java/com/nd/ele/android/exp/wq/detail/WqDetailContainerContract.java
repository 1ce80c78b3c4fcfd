/*
 * Pairs the view and presenter of the wrong-question detail pager. The presenter learns the
 * current index through onCurrentWqChanged. The view shows a card of total and current index, sets
 * a page, and shows loading or error states.
 */
package com.nd.ele.android.exp.wq.detail;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

/**
 * The wrong-question detail pager.
 */
public interface WqDetailContainerContract {

    interface View extends BaseView<Presenter> {
        void showDetailFragment();

        void setCardView(int total, int currentIndex);

        void setCurrentPage(int currentPage);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(String msg);
    }

    interface Presenter extends BasePresenter {
        void onCurrentWqChanged(int currentIndex);
    }
}
