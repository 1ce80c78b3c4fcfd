/*
 * Connects the end of the opening animation to the amount reveal. When the animation ends, the
 * activity becomes closable by a touch outside it, and the money view starts its own animator. The
 * start, cancel and repeat events do nothing.
 */
package com.nd.module_redenvelope.ui.activity;

import android.animation.Animator;

import com.nd.sdp.imapp.fix.Hack;

class OpenAnimatorListener implements Animator.AnimatorListener {

    final RedEnvelopeOpenActivity activity;

    OpenAnimatorListener(RedEnvelopeOpenActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {//征年动画开始

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Outside-touch closing is switched on only here, after the animation has finished.
        activity.setFinishOnTouchOutside(true);//开启点击外部关闭
        activity.showMoneyView.startAnimator();//征年动画结束开启显示红包金额布局动画
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
