package com.nd.module_emotionmall.sdk.payment.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One way of paying that the payment component offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOption {

    @JsonProperty("channel")
    private String channel;

    public String getChannel() {
        return channel;
    }
}
