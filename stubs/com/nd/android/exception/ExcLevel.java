package com.nd.android.exception;

/**
 * Stand-in for the crash-report SDK's exception levels.
 */
public enum ExcLevel {
    INFO, WARN, ERROR, FATAL
}
