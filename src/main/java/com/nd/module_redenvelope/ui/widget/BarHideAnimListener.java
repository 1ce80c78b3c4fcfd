/*
 * Hides the warning bar once its pre-API-14 slide-out view animation ends.
 * TopWarningBar.animateViewOut attaches it to the animation loaded from redenvelope_top_out.
 */
package com.nd.module_redenvelope.ui.widget;

import android.view.View;
import android.view.animation.Animation;

import com.nd.sdp.imapp.fix.Hack;

class BarHideAnimListener implements Animation.AnimationListener {

    final TopWarningBar bar;

    BarHideAnimListener(TopWarningBar bar) {
        this.bar = bar;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE is what lets hideView skip later calls and frees the bar's layout space.
        bar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
