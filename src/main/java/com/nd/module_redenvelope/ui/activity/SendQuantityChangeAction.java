/*
 * Counterpart of the amount handler, for the count field. Each change to the quantity text is
 * parsed and paired with the current amount from the amount editor. Both go to the presenter's
 * count-and-amount validation. A value that fails to parse is logged and sent as 0.
 */
package com.nd.module_redenvelope.ui.activity;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class SendQuantityChangeAction implements Action1<CharSequence> {

    final RedEnvelopeSendActivity activity;

    SendQuantityChangeAction(RedEnvelopeSendActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(CharSequence charSequence) {
        onQuantityChanged(charSequence);
    }
    public void onQuantityChanged(CharSequence charSequence) {
        // Changes are ignored until a presenter exists.
        if (activity.presenter == null) {
            return;
        }

        int quantity = 0;
        try {
            quantity = Integer.parseInt(charSequence.toString());
        } catch (NumberFormatException e) {
            Log.e(RedEnvelopeSendActivity.class.getSimpleName(), "parse quantity(" + charSequence + ") error:" + e.getMessage());
        }

        // The amount editor is read without a null check, so it must exist whenever quantity
        // changes are observed. For example, quantity "3" with amount "abc" calls
        // validateCountAndAmount(activity, 3, 0).
        long amount = 0;
        try {
            amount = Long.parseLong(activity.amountEditor.getEditableText().toString());
        } catch (NumberFormatException e) {
            Log.e(RedEnvelopeSendActivity.class.getSimpleName(), "parse amount(" + activity.amountEditor.getEditableText().toString() + ") error:" + e.getMessage());
        }
        activity.presenter.validateCountAndAmount(activity, quantity, amount);
    }
}
