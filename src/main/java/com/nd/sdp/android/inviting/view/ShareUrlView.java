package com.nd.sdp.android.inviting.view;

/**
 * A screen that shows a share URL fetched by ShareUrlPresenter.
 */
public interface ShareUrlView<T> {

    void setLoading(boolean isLoading);

    void showUrl(T url);

    void showError(Throwable e);
}
