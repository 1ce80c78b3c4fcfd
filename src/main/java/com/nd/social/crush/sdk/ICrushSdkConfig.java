package com.nd.social.crush.sdk;

/**
 * What the crush SDK needs from the app: the crush service's host.
 */
public interface ICrushSdkConfig {

    String getCrushApiHost();
}
