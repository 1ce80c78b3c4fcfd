/*
 * A non-cancellable dialog telling the user the reward reached the receiver. Its done button
 * closes the dialog and then calls the optional listener.
 */
package com.nd.android.playingreward.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.view.bean.RewardInfo;

/**
 * Tells that the reward went through; "done" ends it.
 */
public class SuccessDialog extends Dialog {

    private SuccessDialogListener listener;

    public SuccessDialog(Activity activity, RewardInfo info) {
        super(activity);
        // The back key and taps outside are ignored, so done is the only way to close it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        // A missing receiver name is shown as an empty string rather than as the text null.
        text.setText(activity.getString(R.string.reward_success, info.getRecvUserName() == null ? "" : info.getRecvUserName()));
        layout.addView(text);
        Button done = new Button(activity);
        done.setText(R.string.reward_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Unlike the reward panel, the listener here is optional: without one, done only
                // closes the dialog.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        layout.addView(done);
        setContentView(layout);
    }

    public void setSuccessDialogListener(SuccessDialogListener listener) {
        this.listener = listener;
    }
}
