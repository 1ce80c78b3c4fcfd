package com.nd.ele.android.exp.data.service.api;

/**
 * Retrofit 1 service of the periodic exam API (no call of it is made here).
 */
public interface PeriodApi {
}
