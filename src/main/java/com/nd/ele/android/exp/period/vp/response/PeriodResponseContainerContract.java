/*
 * Pairs the view and presenter of a periodic session's answering screen: the presenter drives the
 * loading and error indicators and hands the view an ExpCoreConfig that starts the paper player.
 */
package com.nd.ele.android.exp.period.vp.response;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * The answering screen of a periodic exam session.
 */
public interface PeriodResponseContainerContract {

    interface View extends BaseView<Presenter> {
        void showPaperPlayerFragment(ExpCoreConfig expCoreConfig);

        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(int msgId);

        void showErrorIndicator(String msg);
    }

    interface Presenter extends BasePresenter {
    }
}
