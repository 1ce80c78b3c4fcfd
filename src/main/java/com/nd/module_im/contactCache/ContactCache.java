package com.nd.module_im.contactCache;

import com.nd.im.contactscache.CacheValue;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;

/**
 * A contact cache (groups are the one kind here): get(id) emits the group's name and the group,
 * read from the IM SDK's local groups when subscribed; a group not held locally gives nulls.
 */
public class ContactCache<T> {

    @SuppressWarnings("unchecked")
    public Observable<CacheValue<T>> get(final String id) {
        return Observable.fromCallable(new Callable<CacheValue<T>>() {
            @Override
            public CacheValue<T> call() {
                Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(id));
                return new CacheValue<>(group == null ? null : group.getGroupName(), (T) group);
            }
        });
    }
}
