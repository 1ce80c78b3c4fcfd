package com.nd.social.crush.model;

/**
 * The outcome of a model call: (success, result, error). The model calls onResult; a callback may
 * override onResult, or onPhotoLoaded, which onResult hands the outcome to.
 */
public abstract class DataCallback<T> {

    public void onResult(boolean isSuccess, T data, Exception exception) {
        onPhotoLoaded(isSuccess, data, exception);
    }

    public void onPhotoLoaded(boolean isSuccess, T data, Exception exception) {
    }
}
