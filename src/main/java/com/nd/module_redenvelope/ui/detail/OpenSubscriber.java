/*
 * Turns the outcome of opening an envelope into view updates on the main thread. A success shows
 * the opened amount. A failure shows an error message, except for the count-limit error code,
 * which shows the envelope as finished.
 */
package com.nd.module_redenvelope.ui.detail;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeStatus;
import com.nd.module_redenvelope.sdk.model.ResultGetGatherRemains;
import com.nd.module_redenvelope.sdk.model.ResultPostBonuses;
import com.nd.module_redenvelope.ui.util.ErrorMessages;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Subscriber;

class OpenSubscriber extends Subscriber<ResultPostBonuses> {
    final RedEnvelopeDetailPresenter presenter;

    OpenSubscriber(RedEnvelopeDetailPresenter presenter) {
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
        // The BON/BONUS_COUNT_LIMIT code is not shown as an error. Instead the view receives a
        // locally built remains object with status FINISHED and zero bonus and receive counts.
        // This reuses the same showRemains path as a normal remains lookup.
        if (e != null && e instanceof ResourceException) {
            if (((ResourceException) e).getExtraErrorInfo() != null
                    && "BON/BONUS_COUNT_LIMIT".equals(((ResourceException) e).getExtraErrorInfo().getCode())) {
                ResultGetGatherRemains remains = new ResultGetGatherRemains();
                remains.setStatus(RedEnvelopeStatus.FINISHED);
                remains.setBonus_count(0);
                remains.setReceive_count(0);
                presenter.view.showRemains(remains);
            } else {
                // ErrorMessages is given redenvelope_open_failed as the default resource. Any
                // non-ResourceException error, including null, goes through the same call in the
                // outer else branch.
                String s = ErrorMessages.getErrorMessage(e, R.string.redenvelope_open_failed);
                presenter.view.showOpenError(s);
            }
        } else {
            String s = ErrorMessages.getErrorMessage(e, R.string.redenvelope_open_failed);
            presenter.view.showOpenError(s);
        }
    }

    @Override
    public void onNext(ResultPostBonuses resultPostBonuses) {
        showOpenedAmount(resultPostBonuses);
    }

    /**
     * Only the amount from the response is passed on to the view.
     */
    public void showOpenedAmount(ResultPostBonuses resultPostBonuses) {
        presenter.view.showOpenedAmount(resultPostBonuses.getAmount());
    }
}
