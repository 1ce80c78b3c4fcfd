package com.nd.sdp.star.wallet.tools;

import android.content.Context;

import com.nd.sdp.star.wallet.R;

/**
 * The time left of a payment password lock (seconds) as the lock tip says it.
 */
public class AmountFormatter {

    public static String format(Context context, long remainTime) {
        long minutes = (remainTime + 59) / 60;
        if (minutes >= 60) {
            return context.getString(R.string.module_wallet_hours_minutes, minutes / 60, minutes % 60);
        }
        return context.getString(R.string.module_wallet_minutes, minutes);
    }
}
