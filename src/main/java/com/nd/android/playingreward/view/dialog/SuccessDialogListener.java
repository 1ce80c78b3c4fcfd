/*
 * Callback run after the success dialog's done button has closed it.
 */
package com.nd.android.playingreward.view.dialog;

public interface SuccessDialogListener {

    void onFinish();
}
