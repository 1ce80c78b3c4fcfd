package com.nd.module_redenvelope.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the warning bar's show (0) and dismiss (1) messages on the main thread.
 */
class BarMessageCallback implements Handler.Callback {

    BarMessageCallback() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ((TopWarningBar) msg.obj).showView();
                return true;
            case 1:
                ((TopWarningBar) msg.obj).hideView();
                return true;
            default:
                return false;
        }
    }
}
