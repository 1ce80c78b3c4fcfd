/*
 * Answers user-info requests from the database, limited to records newer than the configured age,
 * and copies every hit into the cache so that a later cache lookup finds it. Ids that are found
 * are removed from the caller's unsatisfiedIds list.
 */
package com.nd.sdp.userinfoview.sdk.provider;

import android.support.annotation.NonNull;

import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.db.IDbDao;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.di.InvalidDuration;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DbProvider implements IProvider {

    private static final String TAG = "DbProvider";

    @Inject
    IDbDao mIDbDao;

    @Inject
    ICacheDao mICacheDao;

    @InvalidDuration
    @Inject
    long mInvalidDuration;

    @Inject
    ILog mILog;

    @NonNull
    @Override
    public List<DBUserInfo> getInfos(final String component, final List<Long> unsatisfiedIds, final Map<String, String> extraParams) throws UIVException {
        final ArrayList<DBUserInfo> dbUserInfos = new ArrayList<>();
        List<DBUserInfo> dbUserInfoList;
        // Same cutoff rule as CacheProvider: the current time minus the injected duration.
        long mostUpdateTime = System.currentTimeMillis() - mInvalidDuration;
        try {
            Iterator<Long> iterator = unsatisfiedIds.iterator();
            while (iterator.hasNext()) {
                Long id = iterator.next();
                dbUserInfoList = mIDbDao.query(component, id, mostUpdateTime, extraParams);
                if (dbUserInfoList != null && dbUserInfoList.size() > 0) {
                    dbUserInfos.addAll(dbUserInfoList);
                    // An id stays in the list when the query returns null or an empty list.
                    iterator.remove();
                }
            }

            // Cache updates run only after the whole scan has finished, once for each record
            // collected.
            for (final DBUserInfo dbUserInfo : dbUserInfos) {
                mICacheDao.update(dbUserInfo, extraParams);
            }
            return dbUserInfos;
        } catch (InterruptedException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
            throw new UIVException(e);
        }
    }

    public DbProvider() {
        Dagger.instance.getSDKCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getPriority() {
        return 101;
    }

    @Override
    public int compareTo(@NonNull IProvider o) {
        // Priority 101 places this provider after the cache (102) and before the network (100).
        return o.getPriority() - getPriority();
    }
}
