/*
 * Defines a PK exam's prepare page. The view shows loading, refresh and error states, a PkDetailV2
 * detail and a PkTimeZoneType. The presenter adds an onResume hook, a detail reload and a retry
 * from the error state.
 */
package com.nd.ele.android.exp.pk.vp.prepare.base;

import android.app.Activity;
import android.content.Context;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;

/**
 * A PK exam's prepare page.
 */
public interface BasePrepareContract {

    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        boolean isAddedFragment();

        void showErrorIndicator(String errMsg);

        void showToast(String toast);

        Context getContext();

        Activity getActivity();

        void setRefreshing(boolean refreshing);

        void refreshView(PkDetailV2 examDetail);

        void setExamTimeZoneType(PkTimeZoneType timeZoneType);
    }

    interface Presenter extends BasePresenter {
        void onResume();

        /**
         * PkPrepareFragment calls this from pull-to-refresh.
         */
        void getPkDetail();

        /**
         * PkPrepareFragment calls this when the loading/tip view is clicked.
         */
        void refreshExamDetailByErrorStatus();
    }
}
