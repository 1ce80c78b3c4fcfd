package com.nd.smartcan.content.base.authorize;

/**
 * Gives a content-service token for one request: the file (by path or by dentry id, the other
 * null) and the request's parameters (for example "serviceName=svc&size=80").
 */
public interface IGetToken {

    String getToken(String path, String dentryId, String params);
}
