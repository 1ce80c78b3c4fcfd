package com.nd.smartcan.appfactory.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Notes when the user leaves the app with the home key.
 */
public class HomeBtnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            Logger.i("HomeBtnReceiver", "system dialogs closed: " + intent.getStringExtra("reason"));
        }
    }
}
