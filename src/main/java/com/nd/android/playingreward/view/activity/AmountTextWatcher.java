package com.nd.android.playingreward.view.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.nd.android.playingreward.R;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * The amount typed: shown as the amount to pay, at most the maximum; past it a warning shows and
 * the amount is kept at the maximum.
 */
class AmountTextWatcher implements TextWatcher {

    final RewardEmoneyActivity activity;

    AmountTextWatcher(RewardEmoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int amount = StringUtils.toInt(s.toString());
        if (amount > activity.mMaxAmount) {
            activity.showWarningBar(activity.getString(R.string.reward_amount_over_max, activity.mMaxAmount));
            activity.setHighTextColor(Color.RED);
            amount = activity.mMaxAmount;
        } else {
            activity.hideWarningBar();
            activity.setHighTextColor(Color.BLACK);
        }
        activity.mAmount = amount;
        activity.mTxtRewardMoney.setText(String.valueOf(amount));
    }
}
