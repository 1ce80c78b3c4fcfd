/*
 * Handles the send button. It hides the keyboard and shows a toast when no network is detected.
 * Otherwise it gathers the type, count, total amount and wishes from the send screen and asks the
 * presenter to create the red envelope, passing the activity's channel and extra info. Nothing
 * happens while the presenter is null.
 */
package com.nd.module_redenvelope.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.ui.util.NetworkUtils;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class SendClickAction implements Action1<Void> {

    final RedEnvelopeSendActivity activity;

    SendClickAction(RedEnvelopeSendActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Void aVoid) {
        onSendClicked(aVoid);
    }

    public void onSendClicked(Void aVoid) {
        if (activity.presenter == null) {
            return;
        }
        activity.hideKeyboard();

        if (!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity,
                    activity.getString(R.string.redenvelope_error_no_network),
                    Toast.LENGTH_LONG).show();
        }else{
            RedEnvelopeType type = activity.presenter.getType();
            int quantity = 1;
            // The count is read from the editor only in group mode when the editor exists; every
            // other case sends exactly 1.
            if (activity.isGroupMode() && activity.quantityEditor != null) {
                quantity = Integer.parseInt(activity.quantityEditor.getText().toString());
            }
            // This parse has no catch block, so the amount editor is expected to hold a whole
            // number by the time the button is pressed.
            long totalAmount = Long.parseLong(activity.amountEditor.getText().toString());
            String remark = activity.wishesEditText.getText().toString();
            // Empty wishes fall back to the field's hint text, and to an empty string when there
            // is no hint, so the remark passed on is never null.
            if (TextUtils.isEmpty(remark)) {
                if (!TextUtils.isEmpty(activity.wishesEditText.getHint())) {
                    remark = activity.wishesEditText.getHint().toString();
                }else {
                    remark = "";
                }
            }
            activity.presenter.createRedEnvelope(type, quantity, totalAmount, remark, activity.channel, activity.extInfo);
        }
    }
}
