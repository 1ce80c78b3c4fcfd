/*
 * Base for wallet screens that registers each one with AppManager on creation and removes it on
 * destruction, and offers a static way to report failures. handleException picks the message to
 * show: for a DaoException or ResourceException whose extra error info has a non-empty message,
 * that server message; otherwise the exception's own message.
 */
package com.nd.sdp.star.wallet.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The wallet's screens: kept in AppManager while open; a failed call is told in a toast with the
 * server's message.
 */
public abstract class BaseTransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the screen is registered only once the platform has
        // created it.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * Uses the application context, so it can be called where no Activity is at hand.
     */
    public static void handleException(Exception e) {
        handleException(AppFactory.instance().getApplicationContext(), e);
    }

    public static void handleException(Context context, Exception e) {
        // The server's message replaces this one only when it is non-empty; for example a
        // DaoException with an empty server message falls back to getMessage().
        String message = e.getMessage();
        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null
                && !TextUtils.isEmpty(((DaoException) e).getExtraErrorInfo().getMessage())) {
            message = ((DaoException) e).getExtraErrorInfo().getMessage();
        } else if (e instanceof ResourceException && ((ResourceException) e).getExtraErrorInfo() != null
                && !TextUtils.isEmpty(((ResourceException) e).getExtraErrorInfo().getMessage())) {
            message = ((ResourceException) e).getExtraErrorInfo().getMessage();
        }
        // When both messages are empty or null, no toast is shown.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
