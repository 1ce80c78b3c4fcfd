package com.nd.sdp.android.ele.timer.core;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Stand-in for the e-learning timer SDK's second timer: from the base second it counts up
 * (direction 0) or down (direction 1, stopping at 0) once a second, telling the listener on the
 * main thread the second and its "HH:mm:ss" text, the base second first.
 */
public class RxTimer {

    public interface OnChangeListener {
        void onChange(long second, String formatSecond);
    }

    private long mBaseSecond;
    private int mDirection;
    private OnChangeListener mListener;
    private Subscription mSubscription;

    public static RxTimer create() {
        return new RxTimer();
    }

    public RxTimer setBaseSecond(int baseSecond) {
        mBaseSecond = baseSecond;
        return this;
    }

    public RxTimer setDirection(int direction) {
        mDirection = direction;
        return this;
    }

    public RxTimer setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
        return this;
    }

    public RxTimer start() {
        destroy();
        Observable<Long> ticks = Observable.interval(0, 1, TimeUnit.SECONDS);
        if (mDirection == 1) {
            ticks = ticks.take((int) Math.max(mBaseSecond, 0) + 1);
        }
        mSubscription = ticks.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        long second = mDirection == 1 ? mBaseSecond - tick : mBaseSecond + tick;
                        if (mListener != null) {
                            mListener.onChange(second, format(second));
                        }
                    }
                });
        return this;
    }

    public void destroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    public static String format(long second) {
        long s = Math.max(second, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
