package com.nd.module_emotionmall.sdk.model;

/**
 * A created order: pay_params is what the payment component pays it with.
 */
public class ResultPostEmotionOrder {

    public String pay_params;

    public ResultPostEmotionOrder() {
    }
}
