/*
 * Describes the POST that turns a pay certificate into an order: the body holds the certificate
 * and the requesting component's id, and the answer is read into Order, whose order_id
 * NdPaymentComponent then pays.
 */
package com.nd.sdp.android.ndpayment.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands a pay certificate (the pay_params a component gives) to the payment service, which answers
 * the order to pay.
 */
public class PayCertificateRequest extends PaymentRequest<PayCertificateRequest.Order> {

    private final String mHost;
    /**
     * LinkedHashMap keeps insertion order, so the body is written with certificate first and
     * source_component_id second.
     */
    private final Map<String, Object> mBody = new LinkedHashMap<>();

    public PayCertificateRequest(String host, String certificate, String sourceComponentId) {
        mHost = host;
        mBody.put("certificate", certificate);
        mBody.put("source_component_id", sourceComponentId);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String getUri() {
        // With host "h" the target is "h/v1/pay_certificates".
        return mHost + "/v1/pay_certificates";
    }

    @Override
    protected Object getBody() {
        return mBody;
    }

    @Override
    protected Class<Order> getResultType() {
        return Order.class;
    }

    /**
     * Ignores every field but order_id. Jackson derives the property name "order_id" from
     * getOrder_id and setOrder_id, which matches the JSON key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Order {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
