package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.view.View;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * The gap between two particles of a line, none beside a particle that is gone.
     */
    static int getUserInfoMargin(Context context, IParticle left, IParticle right) {
        if (left.getView().getVisibility() == View.GONE || right.getView().getVisibility() == View.GONE) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(R.dimen.user_info_view_particle_margin);
    }
}
