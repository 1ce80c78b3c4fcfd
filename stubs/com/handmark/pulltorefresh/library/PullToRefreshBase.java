/*
 * Keeps the refreshable view as the only child of a vertical LinearLayout. A drag released beyond
 * 48dp (scaled by density) becomes a refresh callback, and mRefreshing blocks further callbacks
 * until onRefreshComplete. Unlike the library, no loading header or footer is drawn or scrolled
 * into view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for Handmark's Android-PullToRefresh: a layout around a refreshable view. A drag down
 * (from the start) or up (from the end) longer than the threshold, released, calls the refresh
 * listener when the mode allows that direction; setRefreshing() starts a pull-down refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float PULL_THRESHOLD_DP = 48;

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                // the stand-in draws no loading header to show the label in
            }
        };
    }

    public final void setRefreshing() {
        if (!mRefreshing && mMode.allowsStart()) {
            mRefreshing = true;
            if (mListener != null) {
                mListener.onPullDownToRefresh(this);
            }
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - mDownY) > threshold();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing && mListener != null) {
            float distance = event.getY() - mDownY;
            if (distance > threshold() && mMode.allowsStart()) {
                mRefreshing = true;
                mListener.onPullDownToRefresh(this);
            } else if (-distance > threshold() && mMode.allowsEnd()) {
                mRefreshing = true;
                mListener.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    private float threshold() {
        return PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
    }
}
