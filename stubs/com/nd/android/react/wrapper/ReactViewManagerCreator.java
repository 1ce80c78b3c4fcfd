package com.nd.android.react.wrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * Stand-in for the React wrapper SDK: creates extra view managers for a React page.
 */
public interface ReactViewManagerCreator {

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
