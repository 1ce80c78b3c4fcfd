/*
 * An ImageView with only the two-argument constructor, so it can be inflated from layout XML.
 */
package com.nd.social.crush.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A member's photo.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
