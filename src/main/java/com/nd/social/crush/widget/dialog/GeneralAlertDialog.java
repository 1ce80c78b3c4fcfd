/*
 * Builds a confirm dialog in code, with the message text above a row holding the cancel and
 * confirm buttons. Either button dismisses the dialog and then calls the listener's matching
 * method. setMsg only changes the message text, so it can be called before or after showing.
 */
package com.nd.social.crush.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.social.crush.R;

/**
 * A confirm dialog with a message, a left (cancel) and a right (confirm) button.
 */
public class GeneralAlertDialog extends Dialog {

    public interface OnDialogListener {
        void OnLeftClick();

        void OnRightClick();
    }

    private final TextView mMsgTv;

    public GeneralAlertDialog(Context context, final OnDialogListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mMsgTv = new TextView(context);
        layout.addView(mMsgTv);
        LinearLayout buttons = new LinearLayout(context);
        Button left = new Button(context);
        left.setText(R.string.crush_dialog_cancel);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the dialog is already closing whatever the
                // listener does. The listener must not be null, since it is called here without a
                // check.
                dismiss();
                listener.OnLeftClick();
            }
        });
        Button right = new Button(context);
        right.setText(R.string.crush_dialog_confirm);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the left button: dismiss first, then notify the listener.
                dismiss();
                listener.OnRightClick();
            }
        });
        buttons.addView(left);
        buttons.addView(right);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setMsg(String msg) {
        mMsgTv.setText(msg);
    }
}
