/*
 * Colours the area behind a translucent status bar. It lays a plain View across the top of the
 * window's decor view. The view starts hidden, setTranslucent shows or hides it, and
 * setStatusBarColor paints it.
 */
package com.nd.module_redenvelope.ui.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar with a view laid over the top of the window.
 */
public class StatusBarTinter {

    private final View tintView;

    public StatusBarTinter(Activity activity) {
        // The view is added straight to the decor view so that it sits above the activity's
        // content and does not take part in its layout.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Reads the platform's own status bar height. If the resource is not found the id is 0, so
        // the height falls back to 0 and the view takes no space.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        tintView = new View(activity);
        // Starts hidden, so nothing covers the content until setTranslucent(true) is called.
        tintView.setVisibility(View.GONE);
        // Gravity TOP in FrameLayout params pins the view to the top edge at the full window
        // width.
        decor.addView(tintView, params);
    }

    public void setStatusBarColor(int color) {
        tintView.setBackgroundColor(color);
    }

    public void setTranslucent(boolean translucent) {
        tintView.setVisibility(translucent ? View.VISIBLE : View.GONE);
    }
}
