/*
 * Makes the bar visible at the start of its pre-API-14 slide-in view animation from
 * redenvelope_top_in. The bar starts GONE, and a GONE view would not draw the slide.
 */
package com.nd.module_redenvelope.ui.widget;

import android.view.View;
import android.view.animation.Animation;

import com.nd.sdp.imapp.fix.Hack;

class BarShowAnimListener implements Animation.AnimationListener {

    final TopWarningBar bar;

    BarShowAnimListener(TopWarningBar bar) {
        this.bar = bar;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
