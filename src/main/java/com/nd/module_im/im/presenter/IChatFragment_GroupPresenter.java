/*
 * Extends the common chat presenter contract with group-only work: a group zone menu item, loading
 * members and level upgrade info. Its view is also told when members finish loading, a receipt
 * changes, the group level changes or at-me tips arrive.
 */
package com.nd.module_im.im.presenter;

import android.view.Menu;

import java.util.List;
import java.util.UUID;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;

/**
 * The presenter of a group chat screen.
 */
public interface IChatFragment_GroupPresenter extends IChatFragmentPresenter {

    void addGroupZoneMenuItem(Menu menu);

    void loadGroupMember();

    void getUpgradeLevelInfo();

    interface IView extends IChatFragmentPresenter.IView {

        void onLoadGroupMemberComplete();

        void updateReceiptView(UUID uuid);

        void onGroupLevelChange(Group group, GroupLevelInfo levelInfo);

        void initTipOperator(List<AtMeInfo> atMsgList);

        Object getTipOperator();
    }
}
