package com.nd.social.crush.utils;

import android.app.Dialog;

public class DialogHelper {

    /**
     * Dismisses the dialog when there is one and it shows.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
