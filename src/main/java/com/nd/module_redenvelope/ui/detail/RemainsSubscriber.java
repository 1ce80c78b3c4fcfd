/*
 * Delivers remains-lookup results and failures to the detail view on the main thread.
 */
package com.nd.module_redenvelope.ui.detail;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.model.ResultGetGatherRemains;
import com.nd.module_redenvelope.ui.util.ErrorMessages;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class RemainsSubscriber extends Subscriber<ResultGetGatherRemains> {
    final RedEnvelopeDetailPresenter presenter;

    RemainsSubscriber(RedEnvelopeDetailPresenter presenter) {
        this.presenter = presenter;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Shows the error with redenvelope_loaded_failed as the default, then hides the loading
        // indicator that loadRemains showed. The success path here does not call hideLoading.
        String s = ErrorMessages.getErrorMessage(e, R.string.redenvelope_loaded_failed);
        presenter.view.showError(s);
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(ResultGetGatherRemains remains) {
        showRemains(remains);
    }

    public void showRemains(ResultGetGatherRemains remains) {
        presenter.view.showRemains(remains);
    }
}
