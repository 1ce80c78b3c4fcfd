package com.nd.module_im.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Dialog helpers of the IM screens.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static void showProgressDialog(ProgressDialog dialog, Activity activity) {
        if (dialog != null && activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void disMissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
