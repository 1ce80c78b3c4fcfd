package com.nd.module_im.im.presenter.impl;

import android.support.annotation.NonNull;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicMenuOptions;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

class ChatFragment_GroupPresenter$8 implements IChatBottomFactory {
    final ChatFragment_GroupPresenter outer;

    ChatFragment_GroupPresenter$8(ChatFragment_GroupPresenter presenter) {
        outer = presenter;

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    public List<IBottomFunction> getMenus(@NonNull IConversation iconversation) {
        // Every group gets this base menu. The flags are read at build time, not when the factory
        // is created.
        BottomMenuBuilder bottommenubuilder = (new BottomMenuBuilder()).enableSmallVideo().enableCamera(outer.mView.getBottomView().getCameraAction()).enablePhoto().enableFile().enableWriting().enableScrawl().enableNetDisk(iconversation).enableCollection();
        // Timing messages are offered only for groups that are neither department nor recommend
        // groups.
        if (!outer.isDepartmentGroup && !outer.isRecommendGroup) {
            bottommenubuilder.enableTimingMsg(iconversation, false);
        }
        // Dynamic is added for every group except recommend groups.
        if (!outer.isRecommendGroup) {
            bottommenubuilder.enableDynamic(2, iconversation, new DynamicMenuOptions());
        }
        return bottommenubuilder.build();
    }
}
