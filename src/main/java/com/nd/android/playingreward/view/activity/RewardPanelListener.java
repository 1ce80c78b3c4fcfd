/*
 * Connects the reward panel to RewardActivity: a chosen type starts the reward with the activity's
 * stored reward info, and cancel closes the activity.
 */
package com.nd.android.playingreward.view.activity;

import com.nd.android.playingreward.view.dialog.RewardPanelDialog;

/**
 * The reward panel's choice: reward with that type, or leave.
 */
class RewardPanelListener implements RewardPanelDialog.RewardListener {

    final RewardActivity activity;

    RewardPanelListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReward(String type) {
        activity.startToReward(type, activity.mRewardInfo);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
