package com.nd.ele.android.exp.pk.vp.prepare.pk;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePrepareContract;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePreparePresenter;

/**
 * The PK prepare page's presenter: the base gate (access rule, server time, detail) as it is.
 */
class PkPreparePresenter extends BasePreparePresenter {

    PkPreparePresenter(DataLayer dataLayer, BasePrepareContract.View view, BaseSchedulerProvider schedulerProvider,
                       String pkId) {
        super(dataLayer, view, schedulerProvider, pkId);
    }

    /**
     * The page the start button opens: choosing the opponent, the last rival proposed when known.
     */
    String getStartPage() {
        StringBuilder url = new StringBuilder("cmp://com.nd.sdp.component.elearning-exam-player/pk_match?pk_id=")
                .append(mExamId);
        if (mExamDetail != null && mExamDetail.getRival() != null) {
            url.append("&rival_id=").append(mExamDetail.getRival().getUserId());
        }
        return url.toString();
    }
}
