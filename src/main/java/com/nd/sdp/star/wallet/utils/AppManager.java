package com.nd.sdp.star.wallet.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's open screens, to close them by class.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes the open screens of the class.
     */
    public void finishActivity(Class<?> type) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(type)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen but those of the class.
     */
    public void finishExcept(Class<?> type) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().equals(type)) {
                activity.finish();
            }
        }
    }
}
