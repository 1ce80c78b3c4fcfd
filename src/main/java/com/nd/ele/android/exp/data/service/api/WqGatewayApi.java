package com.nd.ele.android.exp.data.service.api;

/**
 * Retrofit 1 service of the wrong-question gateway (no call of it is made here).
 */
public interface WqGatewayApi {
}
