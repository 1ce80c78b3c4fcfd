package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

public interface IFactory {

    /**
     * The particle for info's type showing info: reuse when it is of that type, else a new one.
     */
    IParticle get(Context context, DBUserInfo info, IParticle reuse);
}
