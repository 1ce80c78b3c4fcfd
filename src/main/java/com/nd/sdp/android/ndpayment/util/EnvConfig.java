package com.nd.sdp.android.ndpayment.util;

/**
 * The payment environment (the payment component's payment_env: 5, 8, ...), set at start.
 */
public class EnvConfig {

    public static int environment;
}
