package com.nd.ele.android.exp.data.config;

import java.util.Locale;

import retrofit.RequestInterceptor;

/**
 * Adds the headers every exam player request carries: JSON accepted, the device language.
 */
public class ExpRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
        request.addHeader("Accept-Language", Locale.getDefault().toString());
    }
}
