/*
 * Gives an ICallBackListener caller the details activity as its Activity context, along with a
 * fixed request code of 20. The activity reference is the only state this class holds.
 */
package com.nd.module_redenvelope.ui.activity;

import android.app.Activity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ICallBackListener;

class RedEnvelopeDetailsCallback implements ICallBackListener {

    final RedEnvelopeDetailsActivity activity;

    RedEnvelopeDetailsCallback(RedEnvelopeDetailsActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getRequestCode() {
        // Returns the same constant on every call; it does not depend on the activity.
        return 20;
    }

    @Override
    public Activity getActivityContext() {
        return this.activity;
    }
}
