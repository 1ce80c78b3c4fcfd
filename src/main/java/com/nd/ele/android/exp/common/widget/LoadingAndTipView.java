/*
 * A FrameLayout built in code with two overlapping children: a centered spinner and a full-size
 * column holding an image and a message. showLoadingView, showTipView and dismissLoadingView only
 * switch visibilities and set the tip's content. The view starts hidden.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers its area with a loading spinner, or with a tip (an image and a message), or hides.
 */
public class LoadingAndTipView extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final LinearLayout mTip;
    private final ImageView mTipImage;
    private final TextView mTipText;

    public LoadingAndTipView(Context context) {
        this(context, null);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        // The spinner keeps its natural size, centered.
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTip = new LinearLayout(context);
        mTip.setOrientation(LinearLayout.VERTICAL);
        mTip.setGravity(Gravity.CENTER);
        mTipImage = new ImageView(context);
        mTipText = new TextView(context);
        mTip.addView(mTipImage);
        mTip.addView(mTipText);
        // The tip fills the whole view, so it hides whatever lies beneath while shown.
        addView(mTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden until one of the show methods is called.
        setVisibility(GONE);
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        // Each show method sets both children, so the spinner and the tip are never visible
        // together.
        mTip.setVisibility(GONE);
    }

    public void dismissLoadingView() {
        // Only the container is hidden; the children keep their state until the next show call
        // sets them again.
        setVisibility(GONE);
    }

    public void showTipView(int drawableRes, String msg) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTip.setVisibility(VISIBLE);
        mTipImage.setImageResource(drawableRes);
        mTipText.setText(msg);
    }
}
