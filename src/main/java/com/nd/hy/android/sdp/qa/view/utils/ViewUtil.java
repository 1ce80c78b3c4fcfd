package com.nd.hy.android.sdp.qa.view.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Dialog helper.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Builds and shows the dialog under the tag, unless a dialog is already shown under it.
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager manager, IDialogBuilder<T> builder, String tag) {
        manager.executePendingTransactions();
        if (manager.findFragmentByTag(tag) == null) {
            builder.build().show(manager, tag);
        }
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }
}
