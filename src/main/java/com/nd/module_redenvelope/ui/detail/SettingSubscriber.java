/*
 * Receives the send settings fetched by RedEnvelopeSendPresenter.send and stores them on the
 * presenter, whose limit checks all read that field.
 */
package com.nd.module_redenvelope.ui.detail;

import com.nd.module_redenvelope.sdk.bean.RedEnvelopeSetting;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class SettingSubscriber extends Subscriber<RedEnvelopeSetting> {
    final RedEnvelopeSendPresenter presenter;

    SettingSubscriber(RedEnvelopeSendPresenter presenter) {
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
        presenter.view.hideLoading();
        presenter.showError(e);
    }

    @Override
    public void onNext(RedEnvelopeSetting redEnvelopeSetting) {
        applySetting(redEnvelopeSetting);
    }

    /**
     * The setting is assigned even when null, and input is enabled either way. Only the default
     * remark depends on a non-null setting, and a null setting still leaves submit disabled in the
     * validate methods.
     */
    public void applySetting(RedEnvelopeSetting setting) {
        presenter.setting = setting;
        if (setting != null) {
            presenter.view.setRemark(setting.getDefault_remark());
        }
        presenter.view.enableInput();
    }
}
