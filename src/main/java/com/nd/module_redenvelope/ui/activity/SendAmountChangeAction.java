/*
 * Handles each change to the amount text on the send screen. It parses the new amount and reads
 * the current count from the quantity editor. Both values go to the presenter's amount-and-count
 * validation. A value that cannot be parsed is logged and passed as 0 rather than skipped.
 */
package com.nd.module_redenvelope.ui.activity;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class SendAmountChangeAction implements Action1<CharSequence> {

    final RedEnvelopeSendActivity activity;

    SendAmountChangeAction(RedEnvelopeSendActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(CharSequence charSequence) {
        onAmountChanged(charSequence);
    }
    public void onAmountChanged(CharSequence charSequence) {
        // Without a presenter there is nothing to validate against, so the change is dropped.
        if (activity.presenter == null) {
            return;
        }

        long amount = 0;
        try {
            amount = Long.parseLong(charSequence.toString());
        } catch (NumberFormatException e) {
            Log.e(RedEnvelopeSendActivity.class.getSimpleName(), "parse amount(" + charSequence + ") error:", e);
        }

        int quantity = 0;
        // A missing quantity editor counts as one envelope. An editor that exists but holds empty
        // or non-numeric text gives 0 instead; for example, amount "12" with an empty quantity
        // calls validateAmountAndCount(activity, 12, 0).
        if (activity.quantityEditor == null) {
            quantity = 1;
        }else {
            try {
                quantity = Integer.parseInt(activity.quantityEditor.getEditableText().toString());
            } catch (NumberFormatException e) {
                Log.e(RedEnvelopeSendActivity.class.getSimpleName(), "parse quantity error:", e);
            }
        }

        activity.presenter.validateAmountAndCount(activity, amount, quantity);
    }
}
