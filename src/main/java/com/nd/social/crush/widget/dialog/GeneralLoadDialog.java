/*
 * Shows a spinner with a message beside it. It can only be created through Builder.build, since
 * the constructor is private, and is then shown with show(msg), which sets the text first.
 */
package com.nd.social.crush.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner and an optional message.
 */
public class GeneralLoadDialog extends Dialog {

    private final TextView mMsgTv;

    private GeneralLoadDialog(Context context) {
        super(context);
        // The back key cannot close it, so the caller must dismiss it when the work ends, e.g.
        // with DialogHelper.dismissDialog.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        mMsgTv = new TextView(context);
        layout.addView(mMsgTv);
        setContentView(layout);
    }

    public void show(String msg) {
        mMsgTv.setText(msg);
        show();
    }

    public static class Builder {

        public GeneralLoadDialog build(Context context) {
            return new GeneralLoadDialog(context);
        }
    }
}
