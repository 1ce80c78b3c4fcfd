/*
 * Extends WebView with a flag that, when turned off, drops drag gestures so the page cannot be
 * scrolled by touch.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView whose scrolling can be turned off.
 */
public class CustomWebView extends WebView {

    /**
     * Scrolling stays on until setScrollEnabled(false) is called.
     */
    private boolean mScrollEnabled = true;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drops only ACTION_MOVE; down and up events still reach WebView, so taps keep working
        // while scrolling is off.
        if (!mScrollEnabled && event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
