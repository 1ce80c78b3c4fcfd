/*
 * Listens to the API-14+ slide-in property animation from TopWarningBar.animateViewIn. As the
 * slide starts it makes the bar visible and fades the message in after 70 ms over 180 ms. When the
 * slide ends it clears mInAnim.
 */
package com.nd.module_redenvelope.ui.widget;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

class BarInAnimListener extends ViewPropertyAnimatorListenerAdapter {

    final TopWarningBar bar;

    BarInAnimListener(TopWarningBar bar) {
        this.bar = bar;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAnimationStart(View view) {
        bar.setVisibility(View.VISIBLE);
        bar.animateChildrenIn(70, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is detached first so the released animator cannot call back into the bar
        // again.
        if (bar.mInAnim != null) {
            bar.mInAnim.setListener(null);
            bar.mInAnim = null;
        }
    }
}
