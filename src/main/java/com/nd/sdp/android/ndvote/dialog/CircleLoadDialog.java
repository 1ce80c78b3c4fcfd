/*
 * Shows a dialog with a spinning progress bar beside a message. A Builder collects size, initial
 * message and cancelability, and show(String) swaps the text before showing.
 */
package com.nd.sdp.android.ndvote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress circle with a message.
 */
public class CircleLoadDialog extends Dialog {

    private final TextView mMessage;

    private CircleLoadDialog(Context context, Builder builder) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        // The padding is in raw pixels, so it looks smaller on denser screens.
        content.setPadding(32, 32, 32, 32);
        content.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        // 0 is never a valid resource id, so it means "no message set"; the text then stays empty
        // until show(String) sets it.
        if (builder.messageRes != 0) {
            mMessage.setText(builder.messageRes);
        }
        content.addView(mMessage);
        // The builder's width and height size the content. Both default to WRAP_CONTENT.
        setContentView(content, new ViewGroup.LayoutParams(builder.width, builder.height));
        setCancelable(builder.cancelable);
    }

    /**
     * Replaces any message from setMessage. It can be called again on a showing dialog to change
     * the text.
     */
    public void show(String msg) {
        mMessage.setText(msg);
        show();
    }

    public static class Builder {
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int messageRes;
        /**
         * Dialogs can be cancelled by default, for example with the back key, unless
         * setCanceable(false) is called.
         */
        private boolean cancelable = true;

        public Builder setDialogDimen(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMessage(int resId) {
            this.messageRes = resId;
            return this;
        }

        public Builder setCanceable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CircleLoadDialog build(Context context) {
            return new CircleLoadDialog(context, this);
        }
    }
}
