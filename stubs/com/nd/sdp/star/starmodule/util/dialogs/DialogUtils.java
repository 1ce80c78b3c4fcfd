package com.nd.sdp.star.starmodule.util.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stand-in for the star module's dialog helper: a two-button dialog built with material-dialogs.
 */
public class DialogUtils {

    public enum DialogEnum {
        MATERIAL
    }

    public interface SingleClickCallback {
        void onClick(DialogUtils dialog);
    }

    private final MaterialDialog.Builder mBuilder;
    private MaterialDialog mDialog;

    public DialogUtils(Context context, DialogEnum type) {
        mBuilder = new MaterialDialog.Builder(context);
    }

    public DialogUtils title(int resId) {
        mBuilder.title(resId);
        return this;
    }

    public DialogUtils content(String content) {
        mBuilder.content(content);
        return this;
    }

    public DialogUtils negativeText(int resId) {
        mBuilder.negativeText(resId);
        return this;
    }

    public DialogUtils negativeColorRes(int resId) {
        mBuilder.negativeColorRes(resId);
        return this;
    }

    public DialogUtils positiveText(int resId) {
        mBuilder.positiveText(resId);
        return this;
    }

    public DialogUtils positiveColorRes(int resId) {
        mBuilder.positiveColorRes(resId);
        return this;
    }

    public DialogUtils onNegative(final SingleClickCallback callback) {
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                callback.onClick(DialogUtils.this);
            }
        });
        return this;
    }

    public DialogUtils onPositive(final SingleClickCallback callback) {
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                callback.onClick(DialogUtils.this);
            }
        });
        return this;
    }

    public DialogUtils show() {
        mDialog = mBuilder.show();
        return this;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
