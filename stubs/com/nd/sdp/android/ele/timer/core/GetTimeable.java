package com.nd.sdp.android.ele.timer.core;

/**
 * Stand-in for the e-learning timer SDK's time source: the server time in ms (may block).
 */
public interface GetTimeable {
    long queryTime();
}
