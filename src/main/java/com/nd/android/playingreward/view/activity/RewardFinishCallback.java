/*
 * Closes the RewardActivity with RESULT_OK and passes back the reward type and count given to it
 * once the success dialog reports that it has finished.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;

import com.nd.android.playingreward.view.dialog.SuccessDialogListener;
import com.nd.sdp.imapp.fix.Hack;

class RewardFinishCallback implements SuccessDialogListener {
    final RewardActivity activity;
    final String panel;
    final String count;

    RewardFinishCallback(RewardActivity activity, String panel, String count) {
        this.activity = activity;
        this.panel = panel;
        this.count = count;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFinish() {
        activity.finish(Activity.RESULT_OK, panel, count);
    }
}
