/*
 * Runs as the body of an Observable: it triggers the IM component's group member count event
 * synchronously for the group id, emits one count and completes.
 */
package com.nd.module_redenvelope.ui.detail;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the IM component for the group's member count (0 when it gives none).
 */
class MemberInfoLoader implements Observable.OnSubscribe<Integer> {

    private final RedEnvelopeSendPresenter presenter;
    private final String gid;

    MemberInfoLoader(RedEnvelopeSendPresenter presenter, String gid) {
        this.presenter = presenter;
        this.gid = gid;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        MapScriptable map = new MapScriptable();
        map.put("gid", gid);
        MapScriptable[] result = AppFactory.instance().triggerEventSync(presenter.view.getContext(), "im_event_query_group_member_count", map);
        int count = 0;
        // Only the first result's count is read; a missing count or one that is not an Integer
        // makes the cast throw.
        if (result != null && result.length > 0) {
            count = (int) result[0].get("count");
        }
        subscriber.onNext(count);
        subscriber.onCompleted();
    }
}
