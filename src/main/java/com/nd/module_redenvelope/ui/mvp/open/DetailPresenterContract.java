package com.nd.module_redenvelope.ui.mvp.open;

/**
 * The open dialog's presenter.
 */
public interface DetailPresenterContract {

    void start();

    void destroy();
}
