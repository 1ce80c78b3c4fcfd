package com.nd.sdp.userinfoview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nd.component.AppTestSupport;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager;
import com.nd.sdp.userinfoview.sdk.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubserver.UserInfoViewService;
import stubserver.UserService;

/**
 * The part's graphs live as long as the process; each test is a new app start, so they are
 * dropped as a new process would have none.
 */
final class UivTestSupport {

    static final String CMP = "com.nd.social.weibo";

    private UivTestSupport() {
    }

    static void newProcess() throws Exception {
        set(Dagger.instance, Dagger.class, "mSDKCmp", null);
        set(UserInfoViewDagger.instance, UserInfoViewDagger.class, "mUserInfoViewCmp", null);
        set(UserInfoGroupDagger.instance, UserInfoGroupDagger.class, "mUserInfoGroupCmp", null);
        set(null, UIVSInstance.class, "sInstance", null);
        set(null, Glide.class, "glide", null);
        for (Class<?> module : new Class<?>[]{ViewManager.Module.class, GroupViewManager.Module.class}) {
            Field unset = module.getDeclaredField("UNINITIALIZED");
            unset.setAccessible(true);
            set(null, module, "instance", unset.get(null));
        }
    }

    private static void set(Object target, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    static UserInfoViewService service() {
        return AppTestSupport.server().service(UserInfoViewService.class);
    }

    static UserService users() {
        return AppTestSupport.server().service(UserService.class);
    }

    /**
     * The template the tests use: name, text, label, org user code, icon+text.
     */
    static void template() {
        UserInfoViewService s = service();
        s.putField(CMP, "name", "NAME", "4", 0, "#000000", "#FFFFFFFF", null, false, false);
        s.putField(CMP, "title", "TEXT", "6", 0, "#666666", "#EEEEEE", null, false, false);
        s.putField(CMP, "vip", "LABEL", "3", 0, "#FFFFFF", "#FF6600", null, false, false);
        s.putField(CMP, "code", "ORG_USER_CODE", "3", 0, "#999999", null, null, false, false);
        s.putField(CMP, "medal", "ICON_TEXT", "3", 32, "#333333", null, null, false, false);
    }

    /**
     * A host screen whose content is a vertical list.
     */
    static LinearLayout host() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
        return root;
    }

    static void show(LinearLayout host, View view) {
        host.addView(view);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets time pass as it does on a device: the looper clock moves on with the real one (the
     * 20 ms batching of lookups waits on it), and the main looper runs what is due.
     */
    static void tick() throws InterruptedException {
        Thread.sleep(5);
        ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
    }

    /**
     * Lets the work in flight (batching, db and io threads) end.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 60; i++) {
            tick();
        }
    }
}
