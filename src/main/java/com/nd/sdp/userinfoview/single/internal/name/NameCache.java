/*
 * Resolves display names for user ids and hands them to IName callbacks. getName registers the
 * callback and answers from the in-memory map when the id is already known. Otherwise it starts
 * one background lookup per id, and the fetching list stops repeat requests for that id from
 * starting a second lookup. The result comes back on the main thread, is cached, and is pushed to
 * every registered callback with that id; removeIName unregisters a callback. The three
 * collections are touched only on the main thread: the public methods check this, and the
 * subscriber observes on the main thread.
 */
package com.nd.sdp.userinfoview.single.internal.name;

import android.support.v4.util.LongSparseArray;

import com.nd.ent.EntLog;
import com.nd.ent.EntMainThreadUtil;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.ent.anonymous_name.AnonymousNameManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.frame.exception.DaoException;

import dagger.Provides;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  根据uid去拿姓名
 */
public class NameCache implements INameCache {
    private static final String TAG = "NameCache";

    /**
     * Filled by the component's inject call in the constructor, so it is set before getName can
     * log through it.
     */
    @Inject
    ILog mILog;

    //一个uid 对应多个IName
    private Set<IName> mINames = new HashSet<>();
    //姓名缓存
    private final LongSparseArray<String> mNames = new LongSparseArray<>();
    /**
     * Ids with a lookup in flight. An id leaves this list on success or on error, so after a
     * failure a later getName call can fetch it again.
     */
    private final ArrayList<Long> mFetchingUids = new ArrayList<>();

    /**
     * Private: instances come only from Module.cache, and the constructor injects mILog before
     * returning.
     */
    private NameCache() {
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void getName(final IName name) {
        assertMainThread();

        if (name == null) {
            return;
        }
        // The callback stays in the set whichever branch follows, until removeIName. Being a
        // HashSet, adding an equal IName twice keeps one entry.
        mINames.add(name);
        final long uid = name.getUid();
        // LongSparseArray.get returns null for an absent key, so a null here means the name is not
        // cached yet.
        if (mNames.get(uid) != null) {
            name.setName(mNames.get(uid));
        } else if (!mFetchingUids.contains(uid)) {
            mFetchingUids.add(uid);
            // The lookup runs on the io scheduler because the user-info call is synchronous.
            // Results are observed on the main thread, where the collections may be touched.
            Observable.create(new Observable.OnSubscribe<String>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        String name;
                        // A guest gets the anonymous name for the uid, falling back to the uid as
                        // text; for example uid 42 with no anonymous name becomes "42".
                        if (UCManager.getInstance().isGuest()) {
                            name = AnonymousNameManager.getInstance().getAnonymousName(uid);
                            if (EntStringUtil.isEmpty(name)) {
                                name = String.valueOf(uid);
                            }
                        } else {

                            User user = UCUserCacheManager.getInstance().userInfoSyncWithUid(uid);

                            //1.优先取NickName ; 2.取RealName;3.最后取用户明;如果没有数据则用id
                            name = user.getNickName();
                            if (EntStringUtil.isEmpty(name)) {
                                Map<String, Object> map = null;
                                map = user.getOrgExInfo();

                                // real_name is used only when the org extra info holds a String
                                // under that key. Otherwise name keeps the empty nickname and
                                // moves on to the username check. If nickname, real_name and
                                // username are all empty, uid 42 again yields "42".
                                if (map != null && (map.get("real_name") instanceof String)) {
                                    name = (String) map.get("real_name");
                                }
                                if (EntStringUtil.isEmpty(name)) {//RealName为空就用用户名
                                    name = user.getUserName();
                                    if (EntStringUtil.isEmpty(name)){//用户名为空就用id
                                        name = String.valueOf(uid);
                                    }
                                }
                            }
                        }
                        subscriber.onNext(name);
                        subscriber.onCompleted();
                    } catch (DaoException e) {
                        // Only a DaoException from the lookup is logged here and passed on as an
                        // error.
                        mILog.w(TAG, EntLog.getMessage(e), e);

                        subscriber.onError(e);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // uid is a long, so this resolves to remove(Object) with a boxed Long,
                            // not remove(int index). Dropping the id lets a later getName retry
                            // it.
                            mFetchingUids.remove(uid);
                            mILog.w(TAG, EntLog.getMessage(e), e);
                        }

                        @Override
                        public void onNext(String s) {
                            // Cached before notifying, so any getName call for this id from now on
                            // is answered from the map without a new lookup.
                            mNames.put(uid, s);

                            mFetchingUids.remove(uid);

                            // Every registered callback with this uid is updated, including those
                            // added while the lookup was running. Those later callers found the id
                            // in the fetching list and started no lookup of their own.
                            for (IName in : mINames) {
                                if (in.getUid() == uid) {
                                    in.setName(s);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void removeIName(IName name) {
        assertMainThread();

        // Once removed, a lookup that completes later no longer calls this callback.
        mINames.remove(name);
    }

    /**
     * Throws IllegalArgumentException when called off the main thread.
     */
    private static void assertMainThread() {
        if (!EntMainThreadUtil.isMainThread()) {
            throw new IllegalArgumentException("must be called on the main thread !!! ");
        }
    }

    @dagger.Module
    public static class Module {
        public Module() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Provides
        @Singleton
        INameCache cache() {
            return new NameCache();
        }
    }
}
