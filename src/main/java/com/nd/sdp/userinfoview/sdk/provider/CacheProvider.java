/*
 * Answers user-info requests from the cache, limited to records newer than a configured age. Each
 * id that is found is removed from the caller's unsatisfiedIds list, so the caller can see which
 * ids are still unresolved.
 */
package com.nd.sdp.userinfoview.sdk.provider;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.di.InvalidDuration;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CacheProvider implements IProvider {

    @InvalidDuration
    @Inject
    long mInvalidDuration;

    @Inject
    ICacheDao mICacheDao;

    @NonNull
    @Override
    public List<DBUserInfo> getInfos(final String component, final List<Long> unsatisfiedIds,
                                     final Map<String, String> extraParams) throws UIVException {
        // Cutoff passed to the cache query. With now at 10000000 ms and an invalid duration of
        // 3600000 ms, the cutoff is 6400000.
        final long mostUpdateTime = System.currentTimeMillis() - mInvalidDuration;
        final ArrayList<DBUserInfo> dbUserInfos = new ArrayList<>();
        Iterator<Long> iterator = unsatisfiedIds.iterator();
        while (iterator.hasNext()) {
            Long id = iterator.next();
            List<DBUserInfo> dbUserInfoList =
                    mICacheDao.query(component, id, mostUpdateTime, extraParams);
            if (dbUserInfoList != null && !dbUserInfoList.isEmpty()) {
                dbUserInfos.addAll(dbUserInfoList);
                // Removal goes through the iterator because removing from the list directly inside
                // the loop would throw ConcurrentModificationException; the caller's list must be
                // modifiable.
                iterator.remove();
            }
        }
        return dbUserInfos;
    }

    public CacheProvider() {
        Dagger.instance.getSDKCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getPriority() {
        return 102;
    }

    @Override
    public int compareTo(@NonNull IProvider o) {
        // Higher priority sorts first. Against NetProvider this gives 100 - 102 = -2, so the cache
        // is ordered ahead of it, and also ahead of DbProvider at 101.
        return o.getPriority() - getPriority();
    }
}
