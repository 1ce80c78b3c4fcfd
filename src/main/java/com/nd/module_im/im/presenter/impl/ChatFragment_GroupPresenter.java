/*
 * Drives the chat screen for a group conversation, adding group behaviour on top of the shared
 * chat presenter. initConversation resolves the group and conversation from the contact id or the
 * conversation id. It then sets the department and recommend flags and the role id, and
 * afterInitConversation sets up the bottom bar, the @ tips and the name. A group observer is
 * registered in onViewAttached and removed in onDestroy, and it keeps the flags, role and title
 * current. GroupBottomMenusFactory reads those flags whenever it builds menus. Several RxJava
 * pipelines for receipts, member load and level info keep their subscriptions in fields that
 * onDestroy unsubscribes.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.setting.activity.GroupSettingActivity;
import com.nd.module_im.im.fragment.ChatFragment_Group;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_GroupPresenter;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicMenuOptions;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;
import com.nd.sdp.android.common.res.partialSkin.PartialSkinUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.im.messageImpl.MessageWrapper;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.fileTransmit.UploadManagerFactory;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupResponseMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.UserRole;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptSummary;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Needs onViewAttached to have supplied a group view before any method that touches mView runs.
 * mContactId holds the group id as a decimal string, which several methods pass to Long.parseLong.
 */
public class ChatFragment_GroupPresenter extends ChatFragmentPresenter implements IChatFragment_GroupPresenter {

    /**
     * Registered with the group list in onViewAttached. Only role changes and group updates do
     * anything, and each ignores groups whose id differs from mContactId.
     */
    IGroupChangedObserver groupChangedObserver = new IGroupChangedObserver() {
        @Override
        public void onAddGroup(List<Group> groupList) {

        }

        @Override
        public void onAddMember(Group group, List<GroupResponseMember> memberList) {

        }

        @Override
        public void onDelGroup(Group group) {

        }

        @Override
        public void onDelMember(Group group, List<Long> memberList) {

        }

        @Override
        public void onGroupRoleChanged(long gid, long role) {
            // The ids are compared as strings, so mContactId must be the plain decimal gid; for
            // example, gid 42 matches only "42".
            if (String.valueOf(gid).equals(mContactId)) {
                mRoleID = (int)role;
            }
        }

        @Override
        public void onUpdateGroup(Group group) {
            // This callback parses mContactId, so the comparison here is numeric, unlike the
            // string comparison in the role callback.
            if (group.getGid() == Long.parseLong(mContactId)) {
                // Sets the field and a local copy in one statement; the local copies pick the
                // branch below.
                boolean isDepartmentGroup_ = isDepartmentGroup = GroupTag.getTag(group.getTag()) == GroupTag.DEPARTMENT;
                boolean isRecommendGroup_ = isRecommendGroup = GroupTag.getTag(group.getTag()) == GroupTag.RECOMMEND;
                mRoleID = group.getRoleID();

                // A plain group drops the helper view, and a recommend group hides the whole
                // bottom bar. A department group has its menus rebuilt, so the timing-message
                // entry is left out.
                if (!isDepartmentGroup_ && !isRecommendGroup_) {
                    mView.getBottomView().setHelperView(null);
                } else if (isRecommendGroup_) {
                    mView.getBottomView().setVisibility(View.GONE);
                } else {
                    // The factory reads the isDepartmentGroup/isRecommendGroup fields set above.
                    mView.getBottomView().initChatBottom(getBottomMenusFactory(), mConversation,
                            mWritingHelper);
                }

                // Every matching update resets the title and then calls refreshUnreadNumber with
                // 0.
                setTitle(group.getGroupName());

                refreshUnreadNumber(0);
            }
        }

        @Override
        public void onUpdateGroupExt(String oldextValue, Group group) {

        }
    };

    /**
     * The narrowed view, assigned in onViewAttached after the type check; it is null until then.
     */
    IChatFragment_GroupPresenter.IView mView;

    /**
     * The current user's role id in this group. It comes from local or fetched group data and from
     * role-change callbacks, and sendMessage passes it to the role lookup.
     */
    int mRoleID;

    /**
     * Non-null while a member load is pending. loadGroupMember uses it to ignore repeat calls, and
     * it is cleared when the load completes.
     */
    Subscription mLoadGroupMemberSub;

    /**
     * Receipt-summary pipeline. afterGetMessages starts a new one only when this is null or
     * already unsubscribed.
     */
    private Subscription mSummarySubscription;

    /**
     * Level-info request. getUpgradeLevelInfo cancels any earlier one before it starts, and the
     * subscriber clears the field on completion or error.
     */
    Subscription mGetUpgradeLevelInfoSub;

    /**
     * Set from the group's tag (local, fetched or updated), and read by the bottom menu factory
     * when it builds menus.
     */
    boolean isDepartmentGroup = false;
    /**
     * Recommend groups hide the bottom bar on update and get neither the timing-message menu nor
     * the dynamic menus.
     */
    boolean isRecommendGroup = false;

    public ChatFragment_GroupPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Looks up the group in the contact cache, unwraps the cached value and adds the zone item
     * unless the group is tagged recommend; a null group still gets the item. The subscription is
     * held in the base presenter's composite.
     */
    @Override
    public void addGroupZoneMenuItem(Menu menu) {
        mCompositeSubscription.add(ContactCacheManagerProxy.getInstance().getCache(ContactCacheType
                .GROUP).get(getContactId()).map(new CachedGroupMapper(this))
                .subscribe(new GroupZoneMenuSubscriber(this, menu)));
    }

    /**
     * Adds an always-visible toolbar item only if the app factory can route the group space URL
     * built from mContactId. A click opens that URL from the host activity.
     */
    final void addGroupZoneMenu(Menu menu) {

        final String groupSpaceUrl = CompPage_GroupDetail.getGroupSpaceUrl(mContactId);

        if (AppFactory.instance().urlAvailable(groupSpaceUrl)) {
            MenuItem menuGroup = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.im_chat_group_zone);

            // Uses the skinned drawable when the skin provides one, and the bundled resource
            // otherwise.
            Drawable drawable = PartialSkinUtils.getDrawable(mView.getHostActivity(), R.drawable.general_top_icon_group);
            if (drawable != null) {
                menuGroup.setIcon(drawable);
            } else {
                menuGroup.setIcon(R.drawable.general_top_icon_group);
            }
            menuGroup.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menuGroup.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    AppFactory.instance().goPage(mView.getHostActivity(), groupSpaceUrl);
                    return true;
                }
            });
        }
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.GROUP;
    }

    @Override
    public void gotoDetail() {
        // Raises an event through EventAspect, then opens the settings screen for this gid.
        EventAspect.triggerEvent("IM_group_talk_news", "群组设置");
        GroupSettingActivity.start(mView.getHostActivity(), Long.parseLong(mContactId));
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }

    @Override
    public boolean isValidUploadPath(String filePath) {
        // Rejects a path that already has an upload entry in this conversation and shows a toast
        // with the file name. The lookup uses the full path, so the same path can't be queued
        // again while its entry exists.
        if (UploadManagerFactory.INSTANCE.getUploadManager(mConversation
                .getConversationId()).getUploadInfo(filePath) != null) {
            File file = new File(filePath);
            ToastUtils.display(mView.getHostActivity(), mView.getHostActivity().getString(R.string
                    .im_chat_canot_upload_same_filename, file.getName()));
            return false;
        }
        return true;
    }

    @Override
    public boolean specialProcess(ISDPMessage sdpMessage) {
        // Only control messages are marked for special handling; every other message returns
        // false.
        return sdpMessage instanceof IControlMessage;
    }

    @Override
    public void sendMessage(final ISDPMessage msg) {
        // The role lookup runs on io, and the send happens on the main thread. The message goes
        // out only if a non-null role comes back. A null role drops it without notice; an error
        // is shown as a toast.
        GroupRoleManager.INSTANCE.getRoleByIdObservable(IMSDKGlobalVariable.getContext(),
                mContactId, mRoleID).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserRole>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.display(mView.getHostActivity(), e.getMessage());
            }

            @Override
            public void onNext(UserRole userRole) {
                if (userRole != null) {
                    // Calls the base send directly, so this override and its role check are not
                    // run again.
                    ChatFragment_GroupPresenter.super.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void loadGroupMember() {
        // A second call while a load is pending returns at once.
        if (mLoadGroupMemberSub != null) {
            return;
        }
        // Reads the local group on a new thread. The group itself is ignored; the view is only
        // told that loading finished.
        mLoadGroupMemberSub = Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                subscriber.onNext(_IMManager.instance.getMyGroups().getLocalGroupByGid(Long
                        .parseLong(mContactId)));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field here lets the next call start a fresh load.
                        mLoadGroupMemberSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Group group) {
                        mView.onLoadGroupMemberComplete();
                    }
                }
        );
    }

    @Override
    public IChatBottomFactory getBottomMenusFactory() {
        // Builds a new factory on each call. It keeps this presenter, so menus reflect the flags
        // at the moment they are built.
        return new GroupBottomMenusFactory(this);
    }

    @Override
    public void showForbiddenString() {
        Toast.makeText(mView.getHostActivity(), mView.getHostActivity().getString(R.string
                .im_chat_forbidden_group), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doRecallMessage(ISDPMessage deleteMessage) {
        // The base recall runs first, and the @ list is pruned afterwards.
        super.doRecallMessage(deleteMessage);

        //Cancel the @, update the view
        if (mView.getTipOperator() != null && mView.getTipOperator() instanceof ChatFragment_Group
                .AtTipOperator) {
            ArrayList<AtMeInfo> atList = ((ChatFragment_Group.AtTipOperator) mView.getTipOperator()).getAtMsgList();
            if (atList != null) {
                // The probe passed to remove carries only the recalled message's id and sender.
                AtMeInfo atMeInfo = new AtMeInfo();
                atMeInfo.setMessageId(deleteMessage.getMsgId());
                atMeInfo.setSenderUid(deleteMessage.getSender());
                atList.remove(atMeInfo);

                ((ChatFragment_Group.AtTipOperator) mView.getTipOperator()).setTvTip(atList);
            }
        }
    }

    @Override
    public void afterGetMessages() {
        super.afterGetMessages();
        // Starts only when there is no earlier summary request or it has already ended, so
        // repeated calls don't stack requests.
        if (mConversation != null && (mSummarySubscription == null || mSummarySubscription
                .isUnsubscribed())) {
            // Fetches receipt summaries for the loaded messages and writes each unread count onto
            // its message. It then emits every message's UUID so the view redraws that receipt.
            // The casts assume a group conversation and MessageWrapper messages.
            mSummarySubscription = ((IConversation_GRP) mConversation).getConvMsgReceiptSummary(mSdpMessages)
                    .flatMap(new Func1<List<GroupReceiptSummary>, Observable<ISDPMessage>>() {
                        @Override
                        public Observable<ISDPMessage> call(List<GroupReceiptSummary> list) {
                            setMessageReadExt(list, mSdpMessages);
                            // Emits every loaded message, not only those that have a summary, so
                            // each receipt view gets refreshed.
                            return Observable.from(mSdpMessages);
                        }
                    })
                    .map(new Func1<ISDPMessage, UUID>() {
                        @Override
                        public UUID call(ISDPMessage sdpMessage) {
                            return ((MessageWrapper) sdpMessage).getUUID();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<UUID>() {
                        @Override
                        public void call(UUID uuid) {
                            mView.updateReceiptView(uuid);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void doReceiveMessage(List<IChatFragmentPresenter.MessageOperation> msgList) {
        super.doReceiveMessage(msgList);
        // After the base handling, asks the group conversation for the receipt summary of each
        // newly received message.
        for (IChatFragmentPresenter.MessageOperation operation : msgList) {
            ((IConversation_GRP) mConversation).queryMessageReceiptSummary(operation.message);
        }
    }

    @Override
    public void initConversation(String conversationId) {
        // Uses mContactId as the gid when it is set. Otherwise it finds the group from the
        // conversation id and fills mContactId from it; for example, a conversation whose group
        // has gid 42 leaves mContactId as "42".
        Group group = null;
        if (!TextUtils.isEmpty(mContactId)) {
            group = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong
                    (mContactId));
        } else if (!TextUtils.isEmpty(conversationId)) {
            group = _IMManager.instance.getMyGroups().getGroupByConversationId(conversationId);
            if (group != null) {
                mContactId = "" + group.getGid();
            }
        }
        // Looks the conversation up by id first, and falls back to a lookup by group id.
        mConversation = _IMManager.instance.getConversation(conversationId);
        if (mConversation == null && !TextUtils.isEmpty(mContactId)) {
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.GROUP);
        }
        if (mConversation == null) {
            // Without a conversation, the flags and role are not set and afterInitConversation
            // does not run.
            ToastUtils.display(mView.getHostActivity(), "init group conversation failed");
        } else {
            if (group != null) {
                isDepartmentGroup = GroupTag.getTag(group.getTag()) == GroupTag.DEPARTMENT;
                isRecommendGroup = GroupTag.getTag(group.getTag()) == GroupTag.RECOMMEND;
                mRoleID = group.getRoleID();
            } else {
                // The group is not cached locally. afterInitConversation runs without waiting for
                // the server, so the flags stay false until the server's group arrives.
                getGroupFromServer(conversationId);
            }
            afterInitConversation();
        }
    }

    /**
     * Shows a progress dialog that can't be cancelled while the group is requested by gid on io.
     * Success sets the flags, role and title; an error shows a toast, closes the dialog and
     * finishes the host activity.
     */
    private void getGroupFromServer(String conversationId) {
        // 群组不存在, 试一下从服务器拉取
        final ProgressDialog progressDialog = new ProgressDialog(mView.getHostActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mView.getHostActivity().getString(R.string
                .im_chat_wait_get_group));
        ActivityUtil.showProgressDialog(progressDialog, mView.getHostActivity());
        Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                // An empty mContactId makes parseLong throw inside this try, which routes to
                // onError and closes the screen.
                try {
                    subscriber.onNext(_IMManager.instance.getGroupManager().requestGroup(Long
                            .parseLong(mContactId)));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.display(mView.getHostActivity(), e.getMessage());
                        ActivityUtil.disMissProgressDialog(progressDialog);
                        mView.getHostActivity().finish();
                    }

                    @Override
                    public void onNext(Group group) {
                        // The local department flag and the recommend flag decide whether the
                        // menus are rebuilt. A plain group keeps the menus built earlier while
                        // both flags were false, and those already match it.
                        boolean isDepartmentGroup_ = isDepartmentGroup = GroupTag.getTag(group.getTag()) ==
                                GroupTag.DEPARTMENT;
                        isRecommendGroup = GroupTag.getTag(group.getTag()) == GroupTag.RECOMMEND;
                        mRoleID = group.getRoleID();
                        if (isDepartmentGroup_ || isRecommendGroup) {
                            mView.getBottomView().initChatBottom(getBottomMenusFactory(),
                                    mConversation, mWritingHelper);
                        }
                        setTitle(group.getGroupName());

                        // The dialog is closed only after the view has been updated; onCompleted
                        // does nothing.
                        ActivityUtil.disMissProgressDialog(progressDialog);
                    }
                });
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();

        // Runs after the base setup, so the bottom functions work from the resolved conversation.
        mView.refreshBottomFunction(mConversation);

        //If you are a group listener, you need to hide
        IConversationExt_Listener listener = mConversation.getExtraInfo(IConversationExt_Listener.class);
        if (listener != null && listener.isValid()) {
            mView.getBottomView().setVisibility(View.GONE);
        }

        // Passes the conversation's pending @ list, or null when it has no @ extension, so
        // initTipOperator is called in both cases.
        IConversationExt_At ext_at = mConversation.getExtraInfo(IConversationExt_At.class);
        if (ext_at != null) {
            mView.initTipOperator(ext_at.getAtMsgList());
        } else {
            mView.initTipOperator(null);
        }

        // Fetches the chat name only when none was supplied.
        if (TextUtils.isEmpty(toChatUsername)) {
            getChatName();
        }
    }

    @Override
    public void setGetNameSubNull() {
        // Nulls the base presenter's name subscription so the name request can run again.
        mGetNameSub = null;
    }

    @Override
    public void getUpgradeLevelInfo() {
        // Cancels a pending request, so only the latest result reaches the view.
        if (mGetUpgradeLevelInfoSub != null) {
            mGetUpgradeLevelInfoSub.unsubscribe();
        }
        // Reads the local group on io, asks it for upgrade level info and pairs the group with
        // each result. Pairs with non-null info reach the view on the main thread.
        mGetUpgradeLevelInfoSub = Observable.create(new LocalGroupOnSubscribe(this))
                .flatMap(new UpgradeLevelInfoMapper(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new UpgradeLevelInfoSubscriber(this));
    }

    /**
     * Matches summaries to messages by message id and stores each unread count as the "receipt"
     * ext value; for example, msgId 7 with unreadCount 3 gives message 7 the value "3". Loops over
     * a copy of the list and does nothing when summaries are null or empty.
     */
    final void setMessageReadExt(List<GroupReceiptSummary> summaries, List<ISDPMessage>
            sdpMessages) {

        if (summaries != null && summaries.size() > 0) {
            List<ISDPMessage> cpList = new ArrayList<>(sdpMessages);
            for (ISDPMessage sdpMessage : cpList) {
                for (int i = 0; i < summaries.size(); i++) {
                    GroupReceiptSummary summarie = summaries.get(i);
                    if (sdpMessage.getMsgId() == summarie.msgId) {
                        //If this message is @ all
                        if (sdpMessage.getHeader(MessageHeader_At.class).getAtUids() == null) {
                            continue;
                        }

                        // The old value is removed before the new count is added, so each match
                        // overwrites the previous count.
                        sdpMessage.removeExtraValue("receipt", false);
                        sdpMessage.addExtValue("receipt", String.valueOf(summarie.unreadCount),
                                false);
                    }
                }
            }
        }
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // Checks the view's type before the cast below.
        ParamUtils.checkInstanceOf(view, IChatFragment_GroupPresenter.IView.class, "ChatFragment_GroupPresenter should bind " +
                "IChatFragment_GroupPresenter.IView.");
        this.mView = (IChatFragment_GroupPresenter.IView) view;
        // Paired with the removal in onDestroy.
        _IMManager.instance.getMyGroups().addGroupChangedObserver(groupChangedObserver);
    }

    @Override
    public void onDestroy() {
        // Cancels the three subscriptions held here and unregisters the group observer.
        super.onDestroy();
        if (mSummarySubscription != null) {
            mSummarySubscription.unsubscribe();
        }
        if (mLoadGroupMemberSub != null) {
            mLoadGroupMemberSub.unsubscribe();
        }
        if (mGetUpgradeLevelInfoSub != null) {
            mGetUpgradeLevelInfoSub.unsubscribe();
        }
        _IMManager.instance.getMyGroups().removeGroupChangedObserver(groupChangedObserver);
    }

    /**
     * Small video, camera, photo, file, writing, scrawl, net disk and collection are always on.
     * Timed messages are added only for groups that are neither department nor recommend, and
     * dynamic menus for every group except recommend ones.
     */
    static class GroupBottomMenusFactory implements IChatBottomFactory {
        final ChatFragment_GroupPresenter outer;

        GroupBottomMenusFactory(ChatFragment_GroupPresenter presenter) {
            outer = presenter;

            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @NonNull
        public List<IBottomFunction> getMenus(@NonNull IConversation iconversation) {
            BottomMenuBuilder bottommenubuilder = (new BottomMenuBuilder()).enableSmallVideo().enableCamera(outer.mView.getBottomView().getCameraAction()).enablePhoto().enableFile().enableWriting().enableScrawl().enableNetDisk(iconversation).enableCollection();
            if (!outer.isDepartmentGroup && !outer.isRecommendGroup) {
                bottommenubuilder.enableTimingMsg(iconversation, false);
            }
            if (!outer.isRecommendGroup) {
                bottommenubuilder.enableDynamic(2, iconversation, new DynamicMenuOptions());
            }
            return bottommenubuilder.build();
        }
    }

    /**
     * Adds the zone item unless the cached group is tagged recommend; a null group still gets it.
     * Errors only print a stack trace.
     */
    static class GroupZoneMenuSubscriber extends Subscriber<Group> {
        final ChatFragment_GroupPresenter outer;
        final Menu menu;

        GroupZoneMenuSubscriber(ChatFragment_GroupPresenter presenter, Menu menu) {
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

        public void onNext(Group group) {
            if (group == null || group.getTag() != GroupTag.RECOMMEND.getValue()) {
                outer.addGroupZoneMenu(menu);
            }
        }
    }

    /**
     * Returns the group held in the cached value's second element.
     */
    static class CachedGroupMapper implements Func1<CacheValue<Group>, Group> {
        final ChatFragment_GroupPresenter outer;

        CachedGroupMapper(ChatFragment_GroupPresenter presenter) {
            outer = presenter;

            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Group call(CacheValue<Group> cachevalue) {
            return cachevalue.second;
        }
    }

    /**
     * Clears the presenter's subscription field on either terminal event so a later call starts
     * fresh. Results with null level info never reach the view.
     */
    static class UpgradeLevelInfoSubscriber extends Subscriber<Pair<Group, GroupLevelInfo>> {
        final ChatFragment_GroupPresenter outer;

        UpgradeLevelInfoSubscriber(ChatFragment_GroupPresenter presenter) {
            super();
            outer = presenter;

            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void onCompleted() {
            outer.mGetUpgradeLevelInfoSub = null;
        }

        public void onError(Throwable throwable) {
            outer.mGetUpgradeLevelInfoSub = null;
        }

        public void onNext(Pair<Group, GroupLevelInfo> pair) {
            if (pair.second != null) {
                outer.mView.onGroupLevelChange(pair.first, pair.second);
            }
        }
    }

    /**
     * Switches to the group's own level-info stream and keeps the group with each result.
     */
    static class UpgradeLevelInfoMapper implements Func1<Group, Observable<Pair<Group, GroupLevelInfo>>> {
        final ChatFragment_GroupPresenter outer;

        UpgradeLevelInfoMapper(ChatFragment_GroupPresenter presenter) {
            outer = presenter;

            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Observable<Pair<Group, GroupLevelInfo>> call(final Group group) {
            return group.getUpgradeLevelInfo().map(new GroupLevelInfoPairer(this, group));
        }
    }

    /**
     * Pairs the fixed group with each level info that is emitted.
     */
    static class GroupLevelInfoPairer implements Func1<GroupLevelInfo, Pair<Group, GroupLevelInfo>> {
        final UpgradeLevelInfoMapper outer;
        final Group group;

        GroupLevelInfoPairer(UpgradeLevelInfoMapper levelInfoMapper, Group group) {
            super();
            outer = levelInfoMapper;
            this.group = group;

            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Pair<Group, GroupLevelInfo> call(GroupLevelInfo grouplevelinfo) {
            return Pair.create(group, grouplevelinfo);
        }
    }

    /**
     * Emits the locally stored group for mContactId, which may be null, and then completes.
     */
    static class LocalGroupOnSubscribe implements Observable.OnSubscribe<Group> {
        final ChatFragment_GroupPresenter outer;

        LocalGroupOnSubscribe(ChatFragment_GroupPresenter presenter) {
            outer = presenter;

            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void call(Subscriber<? super Group> subscriber) {
            subscriber.onNext(_IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(outer.mContactId)));
            subscriber.onCompleted();
        }
    }
}
