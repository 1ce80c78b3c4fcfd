package com.nd.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Boots the app the way it starts, with the stub server, and opens its pages as a user would.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Called by the test application before the app's own start.
     */
    static void beforeAppStart() {
        try {
            Field instance = AppFactory.class.getDeclaredField("mManager");
            instance.setAccessible(true);
            instance.set(null, null);
            StubServer.start(0).reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static StubServer server() {
        return StubServer.get();
    }

    /**
     * Builds and shows the activity that the app last started, or returns null when it started none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startedActivity() {
        Intent intent = Shadows.shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the launcher and returns the main page it opens.
     */
    public static Activity launch() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return startedActivity();
    }

    /**
     * Opens the page as the app does, from the current activity if there is one, and returns the
     * activity it started, or null.
     */
    public static <T extends Activity> T open(String url) {
        Context current = AppFactory.instance().getCurrentActivityContext();
        AppFactory.instance().goPage(current != null ? current : app(), url);
        ShadowLooper.idleMainLooper();
        return startedActivity();
    }

    /**
     * Waits (10 s at most) until the condition holds, letting time pass as on a device between
     * checks: the main looper's clock moves on 10 ms and what is then due runs.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(5);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The texts of the visible text views, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
