/*
 * Shows short messages through one shared Toast and hides it one second after the latest call.
 * Each call drops the pending hide task, then either reuses the visible toast by swapping its text
 * or creates and shows a new one, and reschedules the hide. Rapid calls therefore keep a single
 * toast up until 1000 ms after the last one.
 */
package com.nd.sdp.android.inviting.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 弹出消息
 *
 */
public class ToastHelper {
    private static Toast toast ;

    /**
     * new Handler() binds to the looper of the thread that first loads this class.
     */
    private static Handler handler = new Handler();
    private  static  Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if(toast != null) {
                toast.cancel();
                toast = null;
            }
        }
    };

    private synchronized static void showToast(Context context, String content, int duration) {
        handler.removeCallbacks(hideToastTask);
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, duration);
            toast.show();
        } else {
            toast.setText(content);
        }
        handler.postDelayed(hideToastTask, 1000);
    }

    public static void show(Context context, int stringId) {
        String content = context.getApplicationContext().getResources().getString(stringId);
        showToast(context.getApplicationContext(), content, Toast.LENGTH_LONG);
    }

}
