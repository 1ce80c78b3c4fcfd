package com.nd.sdp.android.inviting.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Whether an SMS app is installed to take the invitation.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
