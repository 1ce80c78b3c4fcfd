/*
 * Checks the group user-info block from the group view manager: first the default name and an
 * inserted view, then, once the server's template and values arrive, an avatar with up to three
 * text lines. setUp clears the process-wide graphs with UivTestSupport.newProcess and then stores
 * a six-field template plus values for two users. placed turns the laid-out children into a list
 * in reading order, and the tests wait on that list. After that they check pixel positions, the
 * mirrored layout in right-to-left, and rebinding the same block to another user.
 */
package com.nd.sdp.userinfoview;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.component.AppTestSupport;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.nd.sdp.userinfoview.UivTestSupport.CMP;
import static com.nd.sdp.userinfoview.UivTestSupport.service;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoGroupViewTest {

    /**
     * Passed as the block's width, and the block is expected to take exactly this width.
     */
    private static final int WIDTH = 300;

    private LinearLayout mHost;

    @Before
    public void setUp() throws Exception {
        // Runs before the template is stored so that no graph cached by an earlier test is reused.
        UivTestSupport.newProcess();
        mHost = UivTestSupport.host();
        // avatar; line 1: name and title; line 2 (mono): the label; line 3 (mono): the code; a
        // fourth mono line is past the three lines
        service().putField(CMP, "avatar", "AVATAR", null, 80, null, null, "circular", false, false);
        service().putField(CMP, "name", "NAME", "4", 0, "#000000", null, null, false, false);
        service().putField(CMP, "title", "TEXT", "3", 0, "#666666", null, null, false, false);
        // The fields whose last-but-one flag is true each start a line of their own at the text
        // column's left edge, as the layout checks for vip and code show.
        service().putField(CMP, "vip", "LABEL", "3", 0, "#FFFFFF", "#FF6600", null, true, false);
        service().putField(CMP, "code", "ORG_USER_CODE", "3", 0, "#999999", null, null, true, false);
        service().putField(CMP, "motto", "TEXT", "3", 0, "#999999", null, null, true, false);
        // The second argument is the account's display name, which fills the NAME field.
        UivTestSupport.users().putUser(20001, "小明", null);
        UivTestSupport.users().putUser(20002, "小红", null);
        for (long uid : new long[]{20001, 20002}) {
            // The values carry the uid, so each user's block can be told apart, e.g. "工程师20001"
            // against "工程师20002".
            service().putValue(uid, "title", "工程师" + uid, null);
            service().putValue(uid, "vip", "VIP", null);
            service().putValue(uid, "code", "A" + uid, null);
            service().putValue(uid, "motto", "座右铭", null);
        }
    }

    /**
     * Reached through the group singleton after newProcess has cleared its cached component.
     */
    private static IGroupViewManager manager() {
        return UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
    }

    /**
     * Searches only direct children for an exact text match, and fails the test by naming the
     * missing text.
     */
    private static View child(View group, String text) {
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            View child = ((ViewGroup) group).getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * The first ImageView child is taken as the avatar.
     */
    private static View avatar(View group) {
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            if (((ViewGroup) group).getChildAt(i) instanceof ImageView) {
                return ((ViewGroup) group).getChildAt(i);
            }
        }
        throw new AssertionError("no avatar");
    }

    /**
     * Turns a dimension resource into whole pixels, the unit that getLeft and getTop report.
     */
    private static int margin(int dimen) {
        return AppTestSupport.app().getResources().getDimensionPixelSize(dimen);
    }

    @Test
    public void groupViewShowsTheDefaultsFirstThenTheAvatarAndThreeLines() throws Exception {
        TextView insert = new TextView(mHost.getContext());
        insert.setText("插入");

        // The last argument is the default name shown before the account's name is known.
        IUserInfoGroupView group = manager().getGroupView(mHost.getContext(), CMP, 20001, null, WIDTH, insert, "默认名");

        View view = group.getView();
        // Before the block is attached, only the inserted view and the default name show; they are
        // compared as sets, so their order does not matter. The avatar call fails if no ImageView
        // exists yet.
        assertEquals(new HashSet<>(Arrays.asList("插入", "默认名")), new HashSet<>(AppTestSupport.texts(view)));
        avatar(view);
        mHost.addView(view);
        // The inserted view comes after the three lines, and the motto is absent because placed
        // skips zero-width children.
        waitUntil(() -> placed(view).equals(Arrays.asList("小明", "工程师20001", "VIP", "A20001", "插入")));

        // Left edge of the text column: e.g. an 80-pixel avatar and a 10-pixel margin put every
        // line start at 90.
        int left = avatar(view).getWidth() + margin(R.dimen.user_info_view_group_margin_left);
        int marginTop = margin(R.dimen.user_info_view_group_margin_top);
        View name = child(view, "小明");
        View title = child(view, "工程师20001");
        View vip = child(view, "VIP");
        View code = child(view, "A20001");
        assertEquals(WIDTH, view.getWidth());
        assertEquals(0, avatar(view).getLeft());
        assertEquals(left, name.getLeft());
        assertEquals(name.getTop(), title.getTop());
        assertTrue(title.getLeft() > name.getRight());
        assertEquals(left, vip.getLeft());
        assertEquals(name.getBottom() + marginTop, vip.getTop());
        assertEquals(vip.getBottom() + marginTop, code.getTop());
        // A fourth own-line field is still a child but gets no width.
        assertEquals(0, child(view, "座右铭").getWidth());
        assertEquals(left, insert.getLeft());
        assertEquals(code.getBottom() + marginTop, insert.getTop());
        assertEquals(insert.getBottom(), view.getHeight());

        // right to left (in an app that supports it): the same block mirrored
        AppTestSupport.app().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        view.requestLayout();
        ShadowLooper.idleMainLooper();
        // Mirrored: the avatar touches the right edge, and lines end at WIDTH minus the same
        // offset.
        assertEquals(WIDTH, avatar(view).getRight());
        assertEquals(WIDTH - left, name.getRight());
        assertTrue(title.getRight() < name.getLeft());
        assertEquals(WIDTH - left, insert.getRight());
    }

    @Test
    public void bindGroupViewShowsAnotherUserInTheRecycledBlock() throws Exception {
        // This overload is called without an inserted view or a default name.
        IUserInfoGroupView group = manager().getGroupView(mHost.getContext(), CMP, 20001, null, WIDTH, null);
        mHost.addView(group.getView());
        waitUntil(() -> AppTestSupport.texts(group.getView()).contains("工程师20001"));

        // Rebinding reuses the same block object, and the wait expects the second user's lines to
        // replace the first's.
        manager().bindGroupView(group, CMP, 20002, null, WIDTH, null, "默认名");

        waitUntil(() -> placed(group.getView()).equals(Arrays.asList("小红", "工程师20002", "VIP", "A20002")));
    }

    /**
     * The texts the block lays out with a size, line by line.
     */
    private static List<String> placed(View group) {
        List<TextView> shown = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            View child = ((ViewGroup) group).getChildAt(i);
            // Hidden children and children laid out with zero width are left out.
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE && child.getWidth() > 0) {
                shown.add((TextView) child);
            }
        }
        // Orders by top and then by left, so items on one row, such as name and title, read left
        // to right.
        Collections.sort(shown, (a, b) -> a.getTop() != b.getTop() ? a.getTop() - b.getTop() : a.getLeft() - b.getLeft());
        List<String> texts = new ArrayList<>();
        for (TextView view : shown) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
