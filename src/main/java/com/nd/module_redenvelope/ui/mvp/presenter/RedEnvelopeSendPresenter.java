package com.nd.module_redenvelope.ui.mvp.presenter;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.ui.mvp.send.RedEnvelopeSendView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The send presenter as the subscribers of this package see it. The send screen runs
 * ui.detail.RedEnvelopeSendPresenter, whose own subscribers do the same work.
 */
abstract class RedEnvelopeSendPresenter {

    RedEnvelopeSendView view;
    RedEnvelope redEnvelope;
    boolean sending;
    EventReceiver<MapScriptable> receiver;

    abstract void enableInput();

    abstract void showErrorMessage(Throwable e);

    abstract void showMessage(String message);

    abstract String formatExpireTime();

    abstract void setRecipientCount(int count);
}
