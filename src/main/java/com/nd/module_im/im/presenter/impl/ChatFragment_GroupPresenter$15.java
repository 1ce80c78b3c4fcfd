package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Subscriber;

class ChatFragment_GroupPresenter$15 extends Subscriber<Pair<Group, GroupLevelInfo>> {
    final ChatFragment_GroupPresenter outer;

    ChatFragment_GroupPresenter$15(ChatFragment_GroupPresenter presenter) {
        super();
        outer = presenter;

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The field is cleared on either ending, so a later call or onDestroy does not unsubscribe a
     * finished request.
     */
    public void onCompleted() {
        outer.mGetUpgradeLevelInfoSub = null;
    }

    public void onError(Throwable throwable) {
        outer.mGetUpgradeLevelInfoSub = null;
    }

    /**
     * Views are notified only when level info exists. pair.first is the group that produced it.
     */
    public void onNext(Pair<Group, GroupLevelInfo> pair) {
        if (pair.second != null) {
            outer.mView.onGroupLevelChange(pair.first, pair.second);
        }
    }
}
