/*
 * Passes the combined detail result to the view, showing the envelope detail and then its bonuses.
 * On failure it shows an error message and hides the loading indicator; the success path does not
 * call hideLoading here.
 */
package com.nd.module_redenvelope.ui.detail;

import android.util.Log;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.ui.util.ErrorMessages;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class DetailSubscriber extends Subscriber {
    final DetailPresenter presenter;

    DetailSubscriber(DetailPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        String message = ErrorMessages.getErrorMessage(e,R.string.redenvelope_load_redenvelope_failed_message);
        Log.e(DetailPresenter.TAG, "Get red envelope info error:" + message);

        presenter.view.showError(message);
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object detailData) {
        bindDetail((DetailPresenter.DetailData) detailData);
    }

    public void bindDetail(DetailPresenter.DetailData detailData) {
        // A null item is ignored; a non-null item whose bonuses are null still passes that null to
        // showBonuses.
        if (detailData != null) {
            presenter.view.showDetail(detailData.detail);
            presenter.view.showBonuses(detailData.bonuses);
        }
    }
}
