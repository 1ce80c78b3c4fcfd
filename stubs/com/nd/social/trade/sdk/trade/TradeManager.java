package com.nd.social.trade.sdk.trade;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.android.commons.bus.EventBus;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the trade SDK (billing): places an order on the trade server (trade_url, sent to
 * the stub server) and pays it. Billing stays in force: the server answers "unpaid" unless test
 * code has let it pay. A paid order is announced on the app's event bus (EVENT_PAY_RESULT, with
 * "order_id" and "status").
 */
public final class TradeManager {

    public static final String EVENT_PAY_RESULT = "social_trade_pay_result";
    public static final String STATUS_PAID = "paid";

    private static String sTradeUrl;

    private TradeManager() {
    }

    public static void init(String tradeUrl) {
        sTradeUrl = tradeUrl;
    }

    /**
     * Places and pays the order (blocking); the payment's status.
     */
    public static String pay(OrderInfo order) throws DaoException {
        try {
            ClientResource resource = new ClientResource(sTradeUrl + "/v0.1/orders");
            resource.addField(order);
            JsonNode answer = resource.post(JsonNode.class);
            String status = answer.path("status").asText();
            if (STATUS_PAID.equals(status)) {
                Map<String, Object> event = new HashMap<>();
                event.put("order_id", answer.path("order_id").asText());
                event.put("status", status);
                EventBus.postEvent(EVENT_PAY_RESULT, event);
            }
            return status;
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
