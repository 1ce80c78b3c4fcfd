package com.nd.android.playingreward.view.pay;

import android.app.Activity;

import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.trade.sdk.trade.TradeManager;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;

/**
 * Pays orders through the trade SDK, off the UI thread; the callback hears whether the order got
 * paid (a paid order is also announced on the app's event bus by the SDK).
 */
public class PayUtil {

    public interface PayCallback {
        /**
         * paid, or else the server's message (null when it gave none).
         */
        void onPayResult(boolean paid, String message);
    }

    private PayCallback callback;

    public PayUtil(Activity activity) {
    }

    public void setPayCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void pay(OrderInfo order) {
        final OrderInfo payOrder = order;
        new RequestCommand<String>() {
            @Override
            public String execute() throws Exception {
                return TradeManager.pay(payOrder);
            }
        }.post(new CommandCallback<String>() {
            @Override
            public void onSuccess(String status) {
                if (callback != null) {
                    callback.onPayResult(TradeManager.STATUS_PAID.equals(status), null);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    com.nd.smartcan.frame.exception.DaoException dao = e instanceof com.nd.smartcan.frame.exception.DaoException
                            ? (com.nd.smartcan.frame.exception.DaoException) e : null;
                    callback.onPayResult(false, dao != null && dao.getExtraErrorInfo() != null ? dao.getExtraErrorInfo().getMessage() : null);
                }
            }
        });
    }

    /**
     * Results that come after this are dropped.
     */
    public void release() {
        callback = null;
    }
}
