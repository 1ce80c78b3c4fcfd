/*
 * Each test clears the part's singletons, attaches UserInfoViews from the single-view manager to a
 * vertical host, and then checks both what the screen shows and what the servers recorded. The
 * checks cover account fetches per user, image downloads with their session and status, template
 * queries, and the interception log in the "user-info-view" preferences, whose key ends in the
 * user id 10001.
 */
package com.nd.sdp.userinfoview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.nd.component.AppTestSupport;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.nd.sdp.userinfoview.UivTestSupport.CMP;
import static com.nd.sdp.userinfoview.UivTestSupport.service;
import static com.nd.sdp.userinfoview.UivTestSupport.show;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Where the views' data comes from besides the query: names, images, and the block of a component
 * the server has no template for.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSourcesTest {

    private LinearLayout mHost;

    @Before
    public void setUp() throws Exception {
        UivTestSupport.newProcess();
        mHost = UivTestSupport.host();
    }

    /**
     * Builds count views for one user and attaches each through show, which idles the main looper
     * after adding it.
     */
    private List<UserInfoView> views(long uid, int count) {
        List<UserInfoView> views = UserInfoViewDagger.instance.getUserInfoViewCmp().manager()
                .getUserInfoView(CMP, uid, null, count, LayoutInflater.from(mHost.getContext()));
        for (UserInfoView view : views) {
            show(mHost, view.getView());
        }
        return views;
    }

    /**
     * The preferences file holding the session and the interception log; tests write and read it
     * directly.
     */
    private static SharedPreferences prefs() {
        return AppTestSupport.app().getSharedPreferences("user-info-view", Context.MODE_PRIVATE);
    }

    @Test
    public void namesComeFromTheAccountOnceForAllViewsOfAUser() throws Exception {
        service().putField(CMP, "name", "NAME", "4", 0, "#000000", null, null, false, false);
        UivTestSupport.users().putUser(20001, "小明", null);
        // An empty display name with a real_name extra shows the real name, and a user with no
        // account (20003) shows the uid itself.
        UivTestSupport.users().putUser(20002, "", Collections.<String, Object>singletonMap("real_name", "王五"));

        for (long uid : new long[]{20001, 20002, 20003, 20001, 20001}) {
            views(uid, 1);
        }

        waitUntil(() -> AppTestSupport.texts(mHost).equals(Arrays.asList("小明", "王五", "20003", "小明", "小明")));
        // Settling after the texts match gives late duplicate lookups time to show up before the
        // fetches for 20001 are counted as one.
        UivTestSupport.settle();
        assertEquals(1, UivTestSupport.users().gets(20001));
        assertEquals(Arrays.asList("小明", "王五", "20003", "小明", "小明"), AppTestSupport.texts(mHost));
    }

    @Test
    public void imagesLoadWithTheSessionAndRetryOnceWithANewOne() throws Exception {
        service().putField(CMP, "avatar", "AVATAR", null, 80, null, null, "circular", false, false);
        service().putField(CMP, "badge", "ICON", null, 40, null, null, null, false, false);
        service().putAvatar(20001);
        service().putValue(20001, "badge", null, "badge-dentry");
        // A stale session is seeded: the avatar is downloaded without a session, while the badge
        // gets 403 with the stale one, is retried once with session-1, and that new session is
        // saved.
        prefs().edit().putString("session", "stale").commit();

        List<UserInfoView> views = views(20001, 2);

        waitUntil(() -> loaded(views.get(0)) && loaded(views.get(1)));
        // Compared as a set because the order of the downloads is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("/avatar/20001/20001.jpg null 200",
                "badge-dentry stale 403", "badge-dentry session-1 200")), new HashSet<>(service().downloads()));
        assertEquals("session-1", prefs().getString("session", null));
    }

    /**
     * A view counts as loaded when its frame holds one ImageView whose drawable is a Glide
     * drawable, either directly or as the second layer of the fade.
     */
    private static boolean loaded(UserInfoView view) {
        ViewGroup frame = (ViewGroup) view.getView();
        Drawable shown = frame.getChildCount() == 1 ? ((ImageView) frame.getChildAt(0)).getDrawable() : null;
        // Glide fades the image in over the placeholder
        return shown instanceof GlideDrawable
                || shown instanceof TransitionDrawable && ((TransitionDrawable) shown).getDrawable(1) instanceof GlideDrawable;
    }

    @Test
    public void aComponentWithoutTemplateIsNotAskedAgainForADay() throws Exception {
        // No template is stored for the component, so the first view triggers one query that finds
        // none and logs the component.
        views(20001, 1);
        waitUntil(() -> service().queries().size() == 1);
        UivTestSupport.settle();

        // Another user's view within the day triggers no query, and nothing is shown.
        views(20002, 1);
        UivTestSupport.settle();

        assertEquals(1, service().queries().size());
        assertTrue(AppTestSupport.texts(mHost).isEmpty());
        assertTrue(prefs().getString("interception_log_list_10001", "").contains(CMP));
    }

    @Test
    public void aBlockOlderThanADayIsLifted() throws Exception {
        // 25 × 3600 × 1000 = 90,000,000 ms, an hour more than a day.
        long dayAndHourAgo = System.currentTimeMillis() - 25 * 3600 * 1000L;
        prefs().edit().putString("interception_log_list_10001", "{\"items\":[{\"component\":\"" + CMP
                + "\",\"language\":\"" + UIVSUtil.getLanguage() + "\",\"last_fail_time\":" + dayAndHourAgo + "}]}").commit();
        service().putField(CMP, "title", "TEXT", "6", 0, null, null, null, false, false);
        service().putValue(20001, "title", "工程师", null);

        views(20001, 1);

        // The template is queried again and the value shown, and the component's log entry is
        // removed.
        waitUntil(() -> AppTestSupport.texts(mHost).contains("工程师"));
        assertFalse(prefs().getString("interception_log_list_10001", "").contains(CMP));
    }
}
