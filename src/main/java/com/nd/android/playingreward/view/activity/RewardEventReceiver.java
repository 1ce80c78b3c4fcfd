/*
 * Listens for the trade SDK's pay-result event and ends the emoney activity with RESULT_OK when
 * the event's status is paid.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.social.trade.sdk.trade.TradeManager;

import java.util.Map;

/**
 * A paid order (the trade SDK's event) ends the emoney screen with RESULT_OK.
 */
class RewardEventReceiver implements EventReceiver<Map<String, Object>> {

    final RewardEmoneyActivity activity;

    RewardEventReceiver(RewardEmoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> data) {
        // Other events, missing data and any other status are ignored, which leaves the screen
        // open.
        if (TradeManager.EVENT_PAY_RESULT.equals(eventName) && data != null && TradeManager.STATUS_PAID.equals(data.get("status"))) {
            activity.finish(Activity.RESULT_OK);
        }
    }
}
