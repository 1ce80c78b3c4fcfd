package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Observable;
import rx.functions.Func1;

class ChatFragment_GroupPresenter$16 implements Func1<Group, Observable<Pair<Group, GroupLevelInfo>>> {
    final ChatFragment_GroupPresenter outer;

    ChatFragment_GroupPresenter$16(ChatFragment_GroupPresenter presenter) {
        outer = presenter;

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Turns a group into its level info stream, each item paired with that group. A null group
     * throws here.
     */
    public Observable<Pair<Group, GroupLevelInfo>> call(final Group group) {
        return group.getUpgradeLevelInfo().map(new ChatFragment_GroupPresenter$16$1(this, group));
    }
}
