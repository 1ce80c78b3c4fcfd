/*
 * Shows the opened envelope: a gold GIF cover and an amount block hidden until startAnimator plays
 * the GIF once and pops the amount in with a bouncing scale and fade. Setters fill the amount,
 * currency unit and wishes text. recycle frees the GIF and cancels the pop animation, and a GIF
 * decode failure is reported through InflateViewLintener.
 */
package com.nd.module_redenvelope.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.module_redenvelope.ui.util.RedEnvelopeTextHelper;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class RedEnvelopeShowMoneyView extends RelativeLayout {
    private ImageView mImageCover;
    private AnimatorSet mAnimatorShake;
    private GifDrawable mGifDrawable;
    private TextView mTvAmount;
    private TextView mTvWishes;
    private TextView mTvAmountUnit;
    private View mLlAmount;

    public RedEnvelopeShowMoneyView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public RedEnvelopeShowMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedEnvelopeShowMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating and looking up views in the constructor lets the text setters work right after
     * construction.
     */
    private void init(Context context) {
        inflate(context, R.layout.redenvelope_show_money_view, this);
        initViews();
    }

    private void initViews() {
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mLlAmount = findViewById(R.id.ll_amount);
        mTvWishes = (TextView) findViewById(R.id.tv_wishes);
        mTvAmountUnit = (TextView) findViewById(R.id.tv_amount_unit);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        // Hidden until setShakeAnimator makes it visible.
        mLlAmount.setVisibility(INVISIBLE);
        try {
            mImageCover = (ImageView) findViewById(R.id.img_cover);
            mGifDrawable = new GifDrawableBuilder().from(getResources(), R.drawable.redenvelope_redpackets_open_gold).build();
            // One loop, then stopped at once so the first frame sits as a still cover until
            // startAnimator plays it.
            mGifDrawable.setLoopCount(1);
            mImageCover.setImageDrawable(mGifDrawable);
            mGifDrawable.stop();
        } catch (IOException e) {
            // The failure is reported only if a listener was already set when inflation finished.
            if (inflateViewLintener != null) {
                inflateViewLintener.onInFlateViewFailed();
            }
        }
    }

    public interface InflateViewLintener {
        void onInFlateViewFailed();

        void onInFlateViewDone();
    }

    InflateViewLintener inflateViewLintener;

    public void setOnInflateViewFailedLintener(InflateViewLintener lintener) {
        this.inflateViewLintener = lintener;
    }

    /**
     * Plays the GIF and reveals the amount at the same moment.
     */
    public void startAnimator() {
        mGifDrawable.start();
        setShakeAnimator(mLlAmount);
    }

    private void setShakeAnimator(View view) {
        view.setVisibility(VISIBLE);
        if (mAnimatorShake == null) {
            mAnimatorShake = new AnimatorSet();
            // Alpha reaches 1 early and holds while scale goes 0.7 to 1.1, settles at 1 with a
            // small 1.02 bump, all over 750 ms under a bounce interpolator.
            mAnimatorShake.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1.05f, 1.1f, 1f, 1f, 1.02f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1.05f, 1.1f, 1f, 1f, 1.02f, 1f));
            mAnimatorShake.setDuration(1500 / 2);
            mAnimatorShake.setInterpolator(new BounceInterpolator());
        }
        mAnimatorShake.start();
        // Added after start(), so this listener misses the start callback but receives later ones
        // such as end or cancel.
        mAnimatorShake.addListener(new ShowMoneyAnimListener(this));
    }

    public void recycle() {
        // The isRecycled check lets recycle be called more than once without touching a freed GIF.
        if (mGifDrawable != null && !mGifDrawable.isRecycled()) {
            mGifDrawable.recycle();
        }
        if (mAnimatorShake != null) {
            mAnimatorShake.cancel();
        }
    }

    public void setTvAmount(String amount) {
        mTvAmount.setText(amount);
        // The unit text is read from the static WalletHelper.currencyName each time an amount is
        // set.
        mTvAmountUnit.setText(WalletHelper.currencyName);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    public void setTvWises(String text) {
        RedEnvelopeTextHelper.setText(mTvWishes, text);
    }
}
