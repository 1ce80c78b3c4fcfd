package com.nd.smartcan.content.base.exception;

/**
 * A transfer ended because it was paused; its partial data is kept for a resume.
 */
public class TaskPauseException extends Exception {

    public TaskPauseException(String message) {
        super(message);
    }
}
