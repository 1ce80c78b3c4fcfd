package com.nd.smartcan.core.restful;

/**
 * Stand-in for the REST SDK: how the request body is sent.
 */
public enum ParamsType {
    JSON, FORM
}
