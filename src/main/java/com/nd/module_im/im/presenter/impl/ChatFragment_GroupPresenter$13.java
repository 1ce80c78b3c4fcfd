package com.nd.module_im.im.presenter.impl;

import android.view.Menu;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Subscriber;

/**
 * Subscriber that decides whether the group zone menu item is shown.
 */
class ChatFragment_GroupPresenter$13 extends Subscriber<Group> {
    final ChatFragment_GroupPresenter outer;
    final Menu menu;

    ChatFragment_GroupPresenter$13(ChatFragment_GroupPresenter presenter, Menu menu) {
        super();
        outer = presenter;
        this.menu = menu;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onCompleted() {
    }

    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Adds the zone item when the group is missing from the cache (null) or its tag is anything
     * but RECOMMEND.
     */
    public void onNext(Group group) {
        if (group == null || group.getTag() != GroupTag.RECOMMEND.getValue()) {
            outer.addGroupZoneMenu(menu);
        }
    }
}
