/*
 * Defines the view and presenter pair for the session review screen. The view shows a title bar
 * and a paper player built from an ExpCoreConfig and reports loading or errors. The presenter adds
 * nothing to BasePresenter.
 */
package com.nd.ele.android.exp.period.vp.analyse;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * The review screen of a finished periodic exam session.
 */
public interface PeriodAnalyseContainerContract {

    interface View extends BaseView<Presenter> {
        void showTitleBarFragment();

        void showPaperPlayerFragment(ExpCoreConfig expCoreConfig);

        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(int msgId);

        void showErrorIndicator(String msg);
    }

    interface Presenter extends BasePresenter {
    }
}
