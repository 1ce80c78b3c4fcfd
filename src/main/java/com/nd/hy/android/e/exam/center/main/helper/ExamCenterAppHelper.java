/*
 * Eagerly made singleton holding a Context. create stores the application context of whatever
 * context it is given, and destroy clears it back to null.
 */
package com.nd.hy.android.e.exam.center.main.helper;

import android.content.Context;

/**
 * Holds the application context while the exam center component lives.
 */
public final class ExamCenterAppHelper {

    private static final ExamCenterAppHelper INSTANCE = new ExamCenterAppHelper();

    private Context mContext;

    private ExamCenterAppHelper() {
    }

    public static ExamCenterAppHelper getInstance() {
        return INSTANCE;
    }

    public void create(Context context) {
        // Taking the application context keeps the helper from holding on to an activity that was
        // passed in after that activity is gone.
        mContext = context.getApplicationContext();
    }

    public void destroy() {
        mContext = null;
    }
}
