package com.nd.smartcan.appfactory.businessInterface;

import android.view.KeyEvent;

/**
 * A container that handles key events for the page it hosts.
 */
public interface IKeyEventInterface {

    boolean ndDispatchKeyEvent(KeyEvent event);
}
