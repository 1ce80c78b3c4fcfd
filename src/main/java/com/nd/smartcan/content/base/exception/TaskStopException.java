package com.nd.smartcan.content.base.exception;

/**
 * A transfer ended because it was stopped; its partial data is dropped.
 */
public class TaskStopException extends Exception {

    public TaskStopException(String message) {
        super(message);
    }
}
