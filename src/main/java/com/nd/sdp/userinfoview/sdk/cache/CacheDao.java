/*
 * Keeps lists of user infos in memory, keyed by component, user id and extra parameters, and
 * serves them as an ICacheDao created only through the nested module. update replaces the item
 * with the same mango id or appends a new one, and query drops items older than the given time
 * before returning the rest. Every entry is evicted when a local broadcast with the
 * language-changed action arrives.
 */
package com.nd.sdp.userinfoview.sdk.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LruCache;

import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

public class CacheDao implements ICacheDao {

    /**
     * Android's LruCache counts each entry as one unless sizeOf is overridden, so this caps the
     * number of keys, not the number of items.
     */
    private static final int CACHE_SIZE = 1000;

    @AppContext
    @Inject
    Context mContext;

    private LruCache<InfoKey, List<DBUserInfo>> mLruCache = new LruCache<>(CACHE_SIZE);

    private CacheDao() {
        // Injection has to run first, because mContext stays null until it does and is read just
        // below to reach LocalBroadcastManager.
        Dagger.instance.getSDKCmp().inject(this);

        IntentFilter intentFilter = new IntentFilter(String.valueOf(R.id.uivs_lang_changed));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mLruCache.evictAll();
            }
        }, intentFilter);
    }

    @Override
    public void update(DBUserInfo dbUserInfo, Map<String, String> extraParams) {
        String componentKey = dbUserInfo.getComponentKey();
        long uid = dbUserInfo.getUid();
        InfoKey infoKey = new InfoKey(componentKey, uid, extraParams);

        // A cached list is changed in place and needs no put; only a miss stores a new list.
        List<DBUserInfo> dbUserInfos = mLruCache.get(infoKey);

        if (dbUserInfos != null) {
            ListIterator<DBUserInfo> listIterator = dbUserInfos.listIterator();
            while (listIterator.hasNext()) {
                DBUserInfo next = listIterator.next();
                // Only the first item with an equal mango id is removed, and the new item goes to
                // the end. For example, [A(m1), B(m2)] updated with a new m1 item gives [B, A'].
                if (EntStringUtil.equal(dbUserInfo.getMangoId(), next.getMangoId())) {
                    listIterator.remove();
                    break;
                }
            }
            dbUserInfos.add(dbUserInfo);
        } else {
            List<DBUserInfo> list = new ArrayList<>();
            list.add(dbUserInfo);
            mLruCache.put(infoKey, list);
        }
    }

    @NonNull
    @Override
    public List<DBUserInfo> query(String component, long uid, long invalidTime, Map<String, String> extraParams) {
        InfoKey infoKey = new InfoKey(component, uid, extraParams);
        List<DBUserInfo> dbUserInfos = mLruCache.get(infoKey);

        if (dbUserInfos == null) {
            dbUserInfos = new ArrayList<>();
        }

        Iterator<DBUserInfo> iterator = dbUserInfos.iterator();
        while (iterator.hasNext()) {
            DBUserInfo userInfo = iterator.next();
            // Strictly older items are removed from the cached list itself, and an item stamped
            // exactly at invalidTime stays. With invalidTime 100 and items at 50 and 150, only the
            // 150 item remains.
            if (userInfo.getUpdatedTime() < invalidTime) {
                iterator.remove();

                // Dropping the key once its list is empty keeps empty lists from holding cache
                // slots.
                if (dbUserInfos.isEmpty()) {
                    mLruCache.remove(infoKey);
                }
            }
        }

        // On a miss this is a fresh empty list that is not stored. On a hit it is the cached list
        // itself, so a caller that changes it changes the cache.
        return dbUserInfos;
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        ICacheDao dbDao() {
            return new CacheDao();
        }
    }
}
