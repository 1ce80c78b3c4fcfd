package com.nd.smartcan.content.base.authorize;

/**
 * Gives the content-service session that grants access to a service's files; the caller gets it
 * from its own server.
 */
public interface IGetSession {

    String getSession();
}
