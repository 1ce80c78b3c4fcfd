package com.nd.module_im.im.presenter.impl;

import com.nd.im.contactscache.CacheValue;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.group.Group;

import rx.functions.Func1;

class ChatFragment_GroupPresenter$14 implements Func1<CacheValue<Group>, Group> {
    final ChatFragment_GroupPresenter outer;

    ChatFragment_GroupPresenter$14(ChatFragment_GroupPresenter presenter) {
        outer = presenter;

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Keeps only the group from the cache value. A null group passes on, and the menu item is
     * still added.
     */
    public Group call(CacheValue<Group> cachevalue) {
        return cachevalue.second;
    }
}
