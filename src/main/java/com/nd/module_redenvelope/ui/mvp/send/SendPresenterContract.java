package com.nd.module_redenvelope.ui.mvp.send;

/**
 * The send presenter's contract, as ui.detail.RedEnvelopeSendPresenter implements it.
 */
public interface SendPresenterContract extends RedEnvelopeSendPresenter {
}
