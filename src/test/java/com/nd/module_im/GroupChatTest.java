/*
 * Drives the IM group chat screen under Robolectric. Groups are placed either in the local group
 * list or only on the group manager. A conversation is pre-filled with sent and received messages,
 * and the chat is opened by its cmp URI to check what the screen shows and what sending does.
 * Helpers find the ChatFragment_Group among the activity's fragments, type and send text through
 * its bottom view, and list the bottom menu's function names. tearDown resets RxJavaHooks, so a
 * test that swaps the io scheduler leaves the next one on the normal schedulers. Labels are
 * compared exactly as the UI shows them.
 */
package com.nd.module_im;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.component.AppTestSupport;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.im.fragment.ChatFragment_Group;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.im.messageImpl.MessageWrapper;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.roles.UserRole;
import nd.sdp.android.im.sdk.im.conversation.GroupConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * The bottom menu of a normal group in display order; its last entry is the one added by
     * addRedEnvelopeMenu, and recommended groups show only the first eight.
     */
    private static final List<String> ALL_FUNCTIONS = Arrays.asList("小视频", "拍照", "图片", "文件", "手写", "涂鸦",
            "网盘", "收藏", "定时消息", "红包");

    /**
     * The group and its member role share id 3, and sendingNeedsARoleAndAnOpenGroup changes the id
     * to test the role check. With local true the group goes into my groups; otherwise only the
     * group manager has it, and opening the chat must fetch it.
     */
    private static Group group(long gid, GroupTag tag, boolean local) {
        Group group = new Group(gid, "Team " + gid, tag, 3);
        group.putRole(new UserRole(3, "member"));
        group.setMemberCount(5);
        if (local) {
            _IMManager.instance.getMyGroups().addLocalGroup(group);
        } else {
            _IMManager.instance.getGroupManager().putGroup(group);
        }
        return group;
    }

    private static GroupConversation conversation(long gid) {
        // The gid is passed as a string with the GROUP entity type, and the cast relies on that
        // type.
        return (GroupConversation) _IMManager.instance.getConversation(String.valueOf(gid), EntityGroupType.GROUP);
    }

    private static AppCompatActivity openChat(long gid) {
        return AppTestSupport.open("cmp://com.nd.social.im/chat?gid=" + gid);
    }

    private static ChatFragment_Group fragment(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment_Group) {
                return (ChatFragment_Group) fragment;
            }
        }
        // Fails the test instead of returning null when the activity hosts no group chat fragment.
        throw new AssertionError("no group chat");
    }

    private static void send(Activity activity, final GroupConversation conversation, String text, final int expected) throws Exception {
        ChatFragment_Group chat = fragment((AppCompatActivity) activity);
        // The send button is the second child of the input's parent and is clicked as a user
        // would. The wait then runs until the conversation holds the expected total, which counts
        // messages already present.
        chat.getBottomView().getInput().setText(text);
        ((Button) ((android.view.ViewGroup) chat.getBottomView().getInput().getParent()).getChildAt(1)).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversation.getMessages().size() == expected;
            }
        });
    }

    private static List<String> functions(Activity activity) {
        List<String> names = new ArrayList<>();
        // Names come from each function's getName with the activity as context, in the bottom
        // view's order.
        for (IBottomFunction function : fragment((AppCompatActivity) activity).getBottomView().getFunctions()) {
            names.add(function.getName(activity));
        }
        return names;
    }

    /**
     * The entry is added through the IM component's event, and its uri carries a {gid} placeholder
     * for the chat's group.
     */
    private static void addRedEnvelopeMenu() {
        MapScriptable menu = new MapScriptable();
        menu.put("type", 2);
        menu.put("menu_name", "红包");
        menu.put("uri", "cmp://com.nd.social.redenvelope/redenvelope_group_page?gid={gid}");
        AppFactory.instance().triggerEvent(AppTestSupport.app(), IMComponent.EVENT_ADD_CHAT_INPUT_MENU, menu);
    }

    @After
    public void tearDown() {
        // Undoes the immediate io scheduler set in sendingNeedsARoleAndAnOpenGroup.
        RxJavaHooks.reset();
    }

    @Test
    public void localGroupChatShowsReceiptsTipsLevelAndSends() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.im") instanceof IMComponent);
        addRedEnvelopeMenu();
        // Level info 3 is expected on screen as the Lv3 label.
        group(42, GroupTag.NORMAL, true).setUpgradeLevelInfo(new GroupLevelInfo(3));
        final GroupConversation conversation = conversation(42);
        MessageWrapper mine = new MessageWrapper("hello");
        conversation.sendMessage(mine);
        // One read out of 5 members leaves 3 unread: 5 minus the sender 10001 minus the reader
        // 20002.
        conversation.markRead(mine.getMsgId(), "20002");
        MessageWrapper atMe = new MessageWrapper("look");
        // The message is addressed to 10001, the current user, so the chat shows a tip for one
        // message that mentions them.
        atMe.getHeader(MessageHeader_At.class).setAtUids(Arrays.asList("10001"));
        conversation.receive(atMe, "20002");

        final AppCompatActivity chat = openChat(42);
        // The receipt count and the level label appear after loading, so the test waits for both.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.texts(chat).contains("10001: hello  3人未读")
                        && AppTestSupport.texts(chat).contains("群等级 Lv3");
            }
        });
        assertEquals("Team 42", chat.getTitle().toString());
        assertTrue(AppTestSupport.texts(chat).contains("有1条消息@了你"));
        // With the added entry, a normal group shows every function in order.
        assertEquals(ALL_FUNCTIONS, functions(chat));

        // Two messages already exist, so the wait is for three, and the new third message must
        // have 10001 as its sender.
        send(chat, conversation, "hi all", 3);
        assertEquals("10001", conversation.getMessages().get(2).getSender());
        assertTrue(AppTestSupport.texts(chat).contains("10001: hi all"));
    }

    @Test
    public void memberCountQueryAnswersFromTheGroup() {
        // The count set after creation is what the synchronous query returns, even though the
        // group sits only on the group manager.
        group(51, GroupTag.NORMAL, false).setMemberCount(12);
        MapScriptable query = new MapScriptable();
        query.put("gid", "51");
        MapScriptable[] result = AppFactory.instance().triggerEventSync(AppTestSupport.app(),
                IMComponent.EVENT_QUERY_GROUP_MEMBER_COUNT, query);
        // The first result of triggerEventSync carries the count as an int.
        assertEquals(12, (int) result[0].get("count"));
    }

    @Test
    public void groupOnlyOnTheServerIsFetchedBehindADialogAndItsRoleSends() throws Exception {
        group(43, GroupTag.NORMAL, false);
        final AppCompatActivity chat = openChat(43);
        // A group missing from the local list is fetched behind a progress dialog, and the test
        // waits for that dialog to close.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("正在获取群信息…", Shadows.shadowOf((ProgressDialog) dialog).getMessage().toString());
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        assertEquals("Team 43", chat.getTitle().toString());
        // After the fetch the group is in the local list, and sending then works under its role.
        assertNotNull(_IMManager.instance.getMyGroups().getLocalGroupByGid(43));

        send(chat, conversation(43), "first", 1);
    }

    @Test
    public void unknownGroupToastsAndClosesTheChat() throws Exception {
        // Gid 99 is never created, so the chat shows a toast and finishes itself.
        final AppCompatActivity chat = openChat(99);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.isFinishing();
            }
        });
        assertEquals("group 99 not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingNeedsARoleAndAnOpenGroup() throws Exception {
        Group group = group(44, GroupTag.NORMAL, true);
        // Role 7 is never put on the group, so the role check fails and the send is dropped.
        group.setRoleID(7);
        AppCompatActivity chat = openChat(44);
        // the role lookup runs at once instead of on io: when the main looper is idle, it has answered
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // The lookup now runs at once, and idling the main looper flushes any posted work, so an
        // empty conversation shows that nothing was sent.
        fragment(chat).onSend("dropped");
        ShadowLooper.idleMainLooper();
        assertTrue(conversation(44).getMessages().isEmpty());

        // Switching back to role 3 passes the role check, which leaves the forbidden flag as the
        // reason the toast refuses the send.
        _IMManager.instance.getMyGroups().changeRole(44, 3);
        group.setForbidden(true);
        fragment(chat).onSend("silenced");
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "本群已禁言，不能发送消息".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(conversation(44).getMessages().isEmpty());
    }

    @Test
    public void aFileUploadingInTheConversationIsNotSentAgain() throws Exception {
        group(45, GroupTag.NORMAL, true);
        AppCompatActivity chat = openChat(45);
        final GroupConversation conversation = conversation(45);
        Intent picked = new Intent().setData(Uri.parse("file:///sdcard/report.pdf"));
        // Request code 1 with a file URI sends the file, and the message appears once the upload
        // starts.
        fragment(chat).onActivityResult(1, Activity.RESULT_OK, picked);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversation.getMessages().size() == 1;
            }
        });
        // Picking the same file while its message is still uploading shows a toast naming the file
        // and adds no message.
        fragment(chat).onActivityResult(1, Activity.RESULT_OK, picked);
        assertEquals("report.pdf 正在上传，不能重复发送", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals(1, conversation.getMessages().size());

        // a chooser that answers with a content reference: its bytes are copied to a file first
        Uri document = Uri.parse("content://documents/document/notes.txt");
        Shadows.shadowOf(chat.getContentResolver()).registerInputStream(document, new ByteArrayInputStream("minutes".getBytes()));
        // The registered stream is copied to a file named after the URI's last segment, and that
        // file is sent as the second message.
        fragment(chat).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(document));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversation.getMessages().size() == 2;
            }
        });
        File sent = new File(((MessageWrapper) conversation.getMessages().get(1)).getFilePath());
        assertEquals("notes.txt", sent.getName());
        assertEquals("minutes", FileUtils.readFileToString(sent, "UTF-8"));
    }

    @Test
    public void groupZoneShowsWithASpaceUrlUnlessRecommendedAndSettingsOpen() {
        // The group space property is set on the detail page config before any chat opens, and the
        // test expects it to produce the first menu item.
        AppFactory.instance().getConfigManager().getPageBean(CompPage_GroupDetail.PAGE_URL).getAllSinglePropertyWithObject()
                .put(CompPage_GroupDetail.PROPERTY_GROUP_SPACE_URL, "cmp://com.nd.social.im/chat?gid={gid}");
        group(46, GroupTag.NORMAL, true);
        group(47, GroupTag.RECOMMEND, true);

        RoboMenu menu = new RoboMenu(AppTestSupport.app());
        AppCompatActivity chat = openChat(46);
        fragment(chat).onCreateOptionsMenu(menu, null);
        // For a normal group the menu shows 群空间 first and 群组设置 second.
        assertEquals("群空间", menu.getItem(0).getTitle().toString());
        assertEquals("群组设置", menu.getItem(1).getTitle().toString());
        ((org.robolectric.fakes.RoboMenuItem) menu.getItem(1)).click();
        // Clicking the settings item starts an activity that shows the group number 46.
        Activity settings = AppTestSupport.startedActivity();
        assertTrue(AppTestSupport.texts(settings).contains("群号：46"));

        RoboMenu recommended = new RoboMenu(AppTestSupport.app());
        fragment(openChat(47)).onCreateOptionsMenu(recommended, null);
        // A recommended group gets a single item, without the first one.
        assertEquals(1, recommended.size());
    }

    @Test
    public void bottomMenuFollowsTheGroupKindAsTheGroupChanges() throws Exception {
        addRedEnvelopeMenu();
        group(48, GroupTag.DEPARTMENT, true);
        AppCompatActivity chat = openChat(48);
        // A department group drops 定时消息 but keeps the added entry.
        assertFalse(functions(chat).contains("定时消息"));
        assertTrue(functions(chat).contains("红包"));

        group(49, GroupTag.RECOMMEND, true);
        AppCompatActivity other = openChat(49);
        // A recommended group shows the first eight functions, without 定时消息 and without the added
        // entry.
        assertEquals(ALL_FUNCTIONS.subList(0, 8), functions(other));

        // Updating group 49 to a department retitles the open chat and rebuilds its menu as the
        // eight functions plus the added entry.
        _IMManager.instance.getMyGroups().updateGroup(new Group(49, "Dept", GroupTag.DEPARTMENT, 3));
        assertEquals("Dept", other.getTitle().toString());
        List<String> expected = new ArrayList<>(ALL_FUNCTIONS.subList(0, 8));
        expected.add("红包");
        assertEquals(expected, functions(other));
    }

    @Test
    public void recalledAtMessageLeavesTheTipAndAtAllMessagesKeepOthersReceipts() throws Exception {
        group(50, GroupTag.NORMAL, true);
        GroupConversation conversation = conversation(50);
        MessageWrapper atAll = new MessageWrapper("everyone");
        // Null at-uids mark a message to everyone, and since the current user sends this one it
        // adds no tip.
        atAll.getHeader(MessageHeader_At.class).setAtUids(null);
        conversation.sendMessage(atAll);
        MessageWrapper mine = new MessageWrapper("mine");
        conversation.sendMessage(mine);
        MessageWrapper atMe = new MessageWrapper("ping");
        atMe.getHeader(MessageHeader_At.class).setAtUids(Arrays.asList("10001"));
        conversation.receive(atMe, "20003");
        MessageWrapper atMeToo = new MessageWrapper("pong");
        // A received message to everyone counts as mentioning 10001, which makes two messages that
        // mention the user.
        atMeToo.getHeader(MessageHeader_At.class).setAtUids(null);
        conversation.receive(atMeToo, "20004");

        final AppCompatActivity chat = openChat(50);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // No one has read mine, so 5 members minus the sender gives 4 unread.
                return AppTestSupport.texts(chat).contains("10001: mine  4人未读");
            }
        });
        assertTrue(AppTestSupport.texts(chat).contains("10001: everyone"));
        assertTrue(AppTestSupport.texts(chat).contains("有2条消息@了你"));

        // Recalling the message that mentions 10001 drops the tip's count from two to one and
        // removes its text from the list.
        conversation.recall(atMe);
        ShadowLooper.idleMainLooper();
        assertTrue(AppTestSupport.texts(chat).contains("有1条消息@了你"));
        assertFalse(AppTestSupport.texts(chat).contains("20003: ping"));
    }
}
