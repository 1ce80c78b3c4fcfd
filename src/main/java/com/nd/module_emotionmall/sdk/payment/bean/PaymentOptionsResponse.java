package com.nd.module_emotionmall.sdk.payment.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The payment component's answer to a payment options query.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOptionsResponse {

    @JsonProperty("options")
    private PaymentOption[] options;

    public PaymentOption[] getOptions() {
        return options;
    }
}
