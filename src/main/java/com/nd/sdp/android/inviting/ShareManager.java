/*
 * Opens the phone's messaging app with an invitation text already filled in, through a single
 * shared instance.
 */
package com.nd.sdp.android.inviting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.component.PlainPageActivity;

/**
 * Hands an invitation text to the phone's SMS app.
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void sendSms(Context context, String text) {
        // A bare "smsto:" URI names no recipient, so the user picks one in the SMS app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // "sms_body" is the extra that SMS apps read for the prefilled message text.
        intent.putExtra("sms_body", text);
        PlainPageActivity.start(context, intent);
    }
}
