package com.nd.sdp.userinfoview.sdk;

/**
 * The content service session that image downloads carry.
 */
public interface ICsSession {

    /**
     * The stored session, or a new one from the server when force is set or none is stored.
     */
    String get(boolean force);
}
