/*
 * Listens to the API-14+ slide-out property animation from TopWarningBar.animateViewOut. The
 * message fades out at once over 180 ms while the bar slides up. After that the bar becomes GONE
 * and mOutAnim is released.
 */
package com.nd.module_redenvelope.ui.widget;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

class BarOutAnimListener extends ViewPropertyAnimatorListenerAdapter {

    final TopWarningBar bar;

    BarOutAnimListener(TopWarningBar bar) {
        this.bar = bar;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAnimationStart(View view) {
        bar.animateChildrenOut(0, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Without GONE the bar would keep its layout space, and hideView would animate it out
        // again.
        bar.setVisibility(View.GONE);
        if (bar.mOutAnim != null) {
            bar.mOutAnim.setListener(null);
            bar.mOutAnim = null;
        }
    }
}
