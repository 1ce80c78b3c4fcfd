/*
 * Emits a group's member count when subscribed, by firing the "im_event_query_group_member_count"
 * event synchronously with the gather id as "gid". The count is read from the first result map's
 * "count" entry, and 0 is emitted when the event returns null or no maps. Any exception, including
 * a missing or non-integer "count", goes to onError instead of onNext.
 */
package com.nd.module_redenvelope.ui.mvp.presenter;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscriber;

/**
 * 群成员数量订阅
 */
class MemberCountOnSubscribe implements Observable.OnSubscribe<Integer> {

    private final RedEnvelopeSendPresenter presenter;
    private final String gatherId;

    MemberCountOnSubscribe(RedEnvelopeSendPresenter presenter, String gatherId) {
        this.presenter = presenter;
        this.gatherId = gatherId;
        // Never true; keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        queryMemberCount(subscriber);
    }

    public void queryMemberCount(Subscriber<? super Integer> subscriber) {
        final MapScriptable map = new MapScriptable();
        map.put("gid", gatherId);
        try {
            // The event runs on whatever thread subscribes, and the presenter's view supplies the
            // context.
            MapScriptable[] result = AppFactory.instance().triggerEventSync(presenter.view.getContext(), "im_event_query_group_member_count", map);
            int count = 0;
            if (result != null && result.length > 0) {
                final MapScriptable first = result[0];
                // A null "count" fails unboxing and a non-Integer value fails the cast; both are
                // caught below and reported through onError.
                count = (int) first.get("count");
            }
            subscriber.onNext(count);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
