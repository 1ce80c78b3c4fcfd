package com.nd.social.crush.base;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Base of the crush presenters: the application context, and detachView for the screen that goes
 * away.
 */
public abstract class BasePresenter2 {

    protected Context context = AppFactory.instance().getApplicationContext();

    public void detachView() {
    }
}
