/*
 * Tells RedEnvelopeShowMoneyView that its money animation has finished, through the view's
 * inflateViewLintener.onInFlateViewDone callback. The start, cancel and repeat events are ignored.
 */
package com.nd.module_redenvelope.ui.widget;

import android.animation.Animator;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 显示金额控件动画结束时通知监听器。
 */

/* package */class ShowMoneyAnimListener implements Animator.AnimatorListener {
    final RedEnvelopeShowMoneyView showMoneyView;

    /* package */ShowMoneyAnimListener(RedEnvelopeShowMoneyView moneyView) {
        showMoneyView = moneyView;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel() also delivers onAnimationEnd, so the callback runs for cancelled
        // animations too. With no listener set, nothing happens.
        if (showMoneyView.inflateViewLintener != null)
            showMoneyView.inflateViewLintener.onInFlateViewDone();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
