package com.nd.sdp.android.pay.ack;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Stand-in for the payment acknowledgement SDK: no order uses the ack protocol here, and a pay
 * side's result without ack goes out as the plain AppFactory event.
 */
public class PayAckManager {

    private static final PayAckManager INSTANCE = new PayAckManager();

    public static PayAckManager getInstance() {
        return INSTANCE;
    }

    public boolean isOrderUseAck(String orderId) {
        return false;
    }

    public PaySideAck getPaySideAck(String orderId) {
        return new PaySideAck();
    }

    public static class PaySideAck {
        public void doPayResultWithoutAck(String event, MapScriptable result) {
            AppFactory.instance().triggerEvent(AppFactory.instance().getApplicationContext(), event, result);
        }
    }
}
