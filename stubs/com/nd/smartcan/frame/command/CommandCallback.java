package com.nd.smartcan.frame.command;

/**
 * Stand-in for the maker's frame SDK: the outcome of a RequestCommand, on the UI thread.
 */
public interface CommandCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}
