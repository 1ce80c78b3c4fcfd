package com.nd.module_im.im.presenter.impl;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;

class ChatFragment_GroupPresenter$17 implements Observable.OnSubscribe<Group> {
    final ChatFragment_GroupPresenter outer;

    ChatFragment_GroupPresenter$17(ChatFragment_GroupPresenter presenter) {
        outer = presenter;

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Emits the local group for mContactId, which may be null, then completes. It runs on io
     * through subscribeOn.
     */
    public void call(Subscriber<? super Group> subscriber) {
        subscriber.onNext(_IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(outer.mContactId)));
        subscriber.onCompleted();
    }
}
