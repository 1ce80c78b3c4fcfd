/*
 * A non-cancellable dialog with one button for each type code in the reward info, plus a cancel
 * button. Each button closes the dialog first and then reports to the listener.
 */
package com.nd.android.playingreward.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.view.bean.RewardInfo;

/**
 * Offers the reward's types, one button each, and cancel.
 */
public class RewardPanelDialog extends Dialog {

    public interface RewardListener {
        void onReward(String type);

        void onCancel();
    }

    private RewardListener listener;

    public RewardPanelDialog(Activity activity, RewardInfo info) {
        super(activity);
        // With cancel turned off, the back key and taps outside do nothing, so the buttons are the
        // only way to leave.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Codes are split on commas but not trimmed, and a null type in the info throws here.
        for (final String type : info.getType().split(",")) {
            Button button = new Button(activity);
            // Only "1" and "3" get their own labels; any other code, such as "2" or the " 3" from
            // "1, 3", shows the emoney label.
            button.setText("1".equals(type) ? R.string.reward_type_flower : "3".equals(type) ? R.string.reward_type_gift : R.string.reward_type_emoney);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The listener is not checked for null, so setRewardListener has to be called
                    // before any button is tapped.
                    listener.onReward(type);
                }
            });
            layout.addView(button);
        }
        Button cancel = new Button(activity);
        cancel.setText(R.string.reward_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    public void setRewardListener(RewardListener listener) {
        this.listener = listener;
    }
}
