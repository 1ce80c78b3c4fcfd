package com.nd.sdp.star.wallet.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The answer of a wallet service call, on the main thread. With initDialog, a progress dialog
 * shows while the call runs.
 */
public abstract class WalletHttpCallback<T> {

    private Context mContext;
    private ProgressDialog mDialog;

    public abstract void onHttpSuccess(T result);

    public abstract void onHttpFail(Exception e);

    public WalletHttpCallback<T> initDialog(Context context) {
        mContext = context;
        return this;
    }

    public void showDialog(boolean cancelable) {
        if (mContext != null) {
            mDialog = ProgressDialog.show(mContext, null, null, true, cancelable);
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
