package utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's activity stack helper: the activities that registered, in order.
 */
public final class StackManager {

    private static final List<Activity> STACK = new ArrayList<>();

    private StackManager() {
    }

    public static synchronized void putFragmentActivity(Activity activity) {
        STACK.add(activity);
    }

    public static synchronized void pullFragmentActivity(Activity activity) {
        STACK.remove(activity);
    }
}
