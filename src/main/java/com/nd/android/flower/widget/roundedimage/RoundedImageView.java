/*
 * Clips an ImageView to an oval fitted to its own bounds, using the view outline.
 */
package com.nd.android.flower.widget.roundedimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image clipped to a circle.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The oval is built from the view's current size each time the outline is asked for, so a
        // square view gives a circle and a non-square one an ellipse.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Clipping to the outline and outline providers only exist from API level 21.
        setClipToOutline(true);
    }
}
