package com.nd.module_emotionmall.sdk.payment.bean;

/**
 * The ways a package can be paid for; value is the channel's name for the payment component.
 */
public enum PaymentChannel {

    EMONEY("CHANNEL_EMONEY"),
    GOLD("CHANNEL_GOLD"),
    GUARDCOIN("CHANNEL_GUARDCOIN");

    public final String value;

    PaymentChannel(String value) {
        this.value = value;
    }
}
