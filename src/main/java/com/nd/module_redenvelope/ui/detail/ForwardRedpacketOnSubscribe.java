/*
 * Forwards an envelope to a single target on a background thread, emits the API's string reply
 * once, and then completes. A non-empty receiverUid wins over groupId when both are given. If the
 * envelope id is empty or neither target is set, it emits null and completes without calling the
 * API. Resource and JSON exceptions are logged and reported through onError in place of onNext.
 */
package com.nd.module_redenvelope.ui.detail;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class ForwardRedpacketOnSubscribe implements Observable.OnSubscribe {
    final DetailPresenter presenter;
    final String envelopeId;
    final String receiverUid;
    final String groupId;

    ForwardRedpacketOnSubscribe(DetailPresenter presenter, String envelopeId, String receiverUid, String groupId) {
        this.presenter = presenter;
        this.envelopeId = envelopeId;
        this.receiverUid = receiverUid;
        this.groupId = groupId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        forwardRedpacket((Subscriber<? super String>) o);
    }

    public void forwardRedpacket(Subscriber<? super String> subscriber) {
        try {
            // Each target is wrapped in a one-element array, so one receiver goes out per request;
            // receiverUid "42" becomes {"42"}, passed to getGroupReceivers.
            if (!TextUtils.isEmpty(envelopeId) && !TextUtils.isEmpty(receiverUid)) {
                String[] receivers = new String[]{receiverUid};

                subscriber.onNext(RedEnvelopeApi.getGroupReceivers(envelopeId, receivers));
            } else if (!TextUtils.isEmpty(envelopeId) && !TextUtils.isEmpty(groupId)) {
                String[] receivers = new String[]{groupId};

                subscriber.onNext(RedEnvelopeApi.getUserReceivers(envelopeId, receivers));
            } else {
                subscriber.onNext(null);
            }
            subscriber.onCompleted();
        } catch (ResourceException e) {
            Log.e(DetailPresenter.TAG, "forwardRedpacket: ", e);
            subscriber.onError(e);
        } catch (JSONException e) {
            Log.e(DetailPresenter.TAG, "forwardRedpacket: ", e);
            subscriber.onError(e);
        }
    }
}
