package com.nd.android.playingreward.view.activity;

import android.widget.Toast;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.view.pay.PayUtil;

/**
 * A payment that did not go through is told on screen (the screen stays, to try again); a paid
 * one ends the screen through RewardEventReceiver.
 */
class PayResultCallback implements PayUtil.PayCallback {

    final RewardEmoneyActivity activity;

    PayResultCallback(RewardEmoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(boolean paid, String message) {
        if (!paid) {
            Toast.makeText(activity, message != null ? message : activity.getString(R.string.reward_pay_unpaid), Toast.LENGTH_SHORT).show();
        }
    }
}
