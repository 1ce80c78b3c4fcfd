package com.nd.android.playingreward.view.activity;

import android.app.Activity;

import com.nd.smartcan.appfactory.component.ICallBackListener;

/**
 * The result of a flower or gift page comes back to the launching activity under the request
 * code.
 */
class PageResultCallback implements ICallBackListener {

    final int requestCode;
    final Activity activity;

    PageResultCallback(RewardActivity rewardActivity, int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }
}
