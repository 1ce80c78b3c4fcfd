package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.functions.Func1;

class ChatFragment_GroupPresenter$16$1 implements Func1<GroupLevelInfo, Pair<Group, GroupLevelInfo>> {
    final ChatFragment_GroupPresenter$16 outer;
    final Group group;

    ChatFragment_GroupPresenter$16$1(ChatFragment_GroupPresenter$16 levelInfoMapper, Group group) {
        super();
        outer = levelInfoMapper;
        this.group = group;

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Pairs each level info with the group it came from, so the subscriber gets both together.
     */
    public Pair<Group, GroupLevelInfo> call(GroupLevelInfo grouplevelinfo) {
        return Pair.create(group, grouplevelinfo);
    }
}
