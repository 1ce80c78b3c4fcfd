/*
 * A warning strip that slides in from the top of the screen. It inflates
 * redenvelope_layout_warning_bar into itself, holds one message TextView and starts out GONE.
 * show() and dismiss() do no animating themselves: they post MSG_SHOW or MSG_DISMISS with the bar
 * as the message object to a main-looper Handler whose callback is BarMessageCallback. showView
 * and hideView run the slides. On API 14+ ViewPropertyAnimatorCompat moves translationY between
 * minus the bar's height and 0, and BarInAnimListener and BarOutAnimListener handle visibility,
 * the text fade and clearing of mInAnim and mOutAnim. Older devices use XML view animations with
 * BarShowAnimListener and BarHideAnimListener.
 */
package com.nd.module_redenvelope.ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_redenvelope.R;
import com.nd.sdp.imapp.fix.Hack;

public final class TopWarningBar extends LinearLayout {
    /**
     * One interpolator instance is shared by every bar and both slide directions.
     */
    private static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();

    private static final int ANIMATION_FADE_DURATION = 180;
    /**
     * Slide length in milliseconds, used the same way on both API paths.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * Message codes that BarMessageCallback receives; the target bar travels in Message.obj.
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_DISMISS = 1;

    /**
     * One static handler for every bar, tied to the main looper, so show and dismiss can be called
     * from any thread.
     */
    private static final Handler sHandler;
    static {
        sHandler = new Handler(Looper.getMainLooper(), new BarMessageCallback());
    }

    private final Context mContext;

    private TextView mMessageView;

    /**
     * In-flight slide animators, shared with the listeners. Each is set when its slide starts and
     * cleared when that slide ends or when the bar is detached.
     */
    ViewPropertyAnimatorCompat mInAnim;
    ViewPropertyAnimatorCompat mOutAnim;

    public TopWarningBar(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TopWarningBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        setClickable(false);

        // Inflating with this bar as the root makes the layout's views direct children of the bar.
        LayoutInflater.from(context)
                .inflate(R.layout.redenvelope_layout_warning_bar, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only when the bar itself is inflated from XML. setText and the fade methods
        // depend on mMessageView being found here.
        mMessageView = (TextView) findViewById(R.id.tv_warning_message);

        // 初始化时不可见
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listeners stops animations that finish after detachment from calling back
        // into the bar or changing its visibility.
        if (mInAnim != null) {
            mInAnim.setListener(null);
            mInAnim = null;
        }
        if (mOutAnim != null) {
            mOutAnim.setListener(null);
            mOutAnim = null;
        }
    }

    /**
     * 子View的渐入效果。
     */
    final void animateChildrenIn(int delay, int duration) {
        // Alpha is reset first so the fade always starts from fully transparent, even after an
        // interrupted fade-out.
        ViewCompat.setAlpha(mMessageView, 0.0f);
        ViewCompat.animate(mMessageView)
                .alpha(1.0f)
                .setDuration(duration)
                .setStartDelay(delay)
                .start();
    }

    /**
     * 子View的渐出效果。
     */
    final void animateChildrenOut(int delay, int duration) {
        ViewCompat.setAlpha(mMessageView, 1.0f);
        ViewCompat.animate(mMessageView)
                .alpha(0.0f)
                .setDuration(duration)
                .setStartDelay(delay)
                .start();
    }

    final void showView() { // 设置为可见，并且显示动画
        animateViewIn();
    }

    private void animateViewIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // API 14及以上使用ViewCompat属性动画；离屏即是减去本身高度
            ViewCompat.setTranslationY(this, -getHeight());
            // Example: a 48 px bar starts at translationY -48 and reaches 0 after 250 ms. Before
            // the first layout getHeight() is 0, so the bar appears in place without sliding.
            mInAnim = ViewCompat.animate(this)
                    .translationY(0)
                    .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                    .setDuration(ANIMATION_DURATION);
            mInAnim.setListener(new BarInAnimListener(this));
            mInAnim.start();
        } else {
            // The XML animation's interpolator and duration are overridden to match the
            // property-animation path.
            final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.redenvelope_top_in);
            anim.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR);
            anim.setDuration(ANIMATION_DURATION);
            anim.setAnimationListener(new BarShowAnimListener(this));
            startAnimation(anim);
        }
    }

    final void hideView() {
        // A bar that is already GONE starts no out-animation. The bar only becomes GONE when a
        // slide-out finishes.
        if (getVisibility() != GONE) {
            this.animateViewOut();
        }
    }

    private void animateViewOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // API 14及以上使用ViewCompat属性动画；离屏即是减去本身高度
            mOutAnim = ViewCompat.animate(this)
                    .translationY(-getHeight())
                    .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                    .setDuration(ANIMATION_DURATION);
            mOutAnim.setListener(new BarOutAnimListener(this));
            mOutAnim.start();
        } else {
            final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.redenvelope_top_out);
            anim.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR);
            anim.setDuration(ANIMATION_DURATION);
            anim.setAnimationListener(new BarHideAnimListener(this));
            startAnimation(anim);
        }
    }

    public void setText(CharSequence text) {
        mMessageView.setText(text);
    }

    public void setText(int resId) {
        // Resolves the string resource through the stored context, then uses the CharSequence
        // overload.
        setText(mContext.getText(resId));
    }

    public void show() {
        // Posts a message instead of animating, so the actual show happens on the main thread.
        sHandler.sendMessage(sHandler.obtainMessage(MSG_SHOW, this));
    }

    public void dismiss() {
        sHandler.sendMessage(sHandler.obtainMessage(MSG_DISMISS, this));
    }
}
