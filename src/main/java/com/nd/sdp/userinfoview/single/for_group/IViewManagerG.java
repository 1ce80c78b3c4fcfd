package com.nd.sdp.userinfoview.single.for_group;

import android.view.LayoutInflater;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The single views' side of the group view: answers a group view's request with particles.
 */
public interface IViewManagerG {

    /**
     * Answers from memory, or shows the default avatar and name and asks the buffer.
     */
    void post(IRequest iRequest);

    /**
     * Waits for the request's infos again (the view was attached).
     */
    void add(IRequest iRequest);

    void remove(IRequest iRequest);

    void onInfos(List<DBUserInfo> infos, Map<String, String> extraParams);

    interface IRequest {
        InfoKey getInfoKey();

        LayoutInflater getLayoutInflater();

        String getDefaultNickname();

        /**
         * The particles the request's view holds; the ones reused are taken out of it.
         */
        Collection<IParticle> getUserInfoViews();

        void ready(IRequest iRequest, List<IParticle> userInfoViews, Collection<IParticle> userInfoViewsOfLeftForDelete);
    }
}
