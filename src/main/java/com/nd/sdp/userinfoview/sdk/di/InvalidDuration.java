package com.nd.sdp.userinfoview.sdk.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * How long cached user infos stay valid, in milliseconds.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface InvalidDuration {
}
