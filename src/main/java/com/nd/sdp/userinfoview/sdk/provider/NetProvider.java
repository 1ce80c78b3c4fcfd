/*
 * Fetches user info from the server for all unsatisfied ids in one request, unless the interceptor
 * has blocked the component. Results with a non-zero error code, or removed by the util filter,
 * are dropped. The rest are written to the database and the cache, and the caller's id list is
 * cleared. A DaoException is reported to the interceptor, which may block the component for a day,
 * and is then rethrown as UIVException.
 */
package com.nd.sdp.userinfoview.sdk.provider;

import android.support.annotation.NonNull;

import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.dao.UserInfoViewDao;
import com.nd.sdp.userinfoview.sdk.db.IDbDao;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.entity.SMUserInfos;
import com.nd.sdp.userinfoview.sdk.interceptor.IInterceptor;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class NetProvider implements IProvider {

    private static final String TAG = "NetProvider";
    /**
     * Lowest of the three priorities (cache 102, database 101), so this provider sorts last.
     */
    static final int PRIORITY = 100;
    @Inject
    ICacheDao mICacheDao;
    @Inject
    IDbDao mIDbDao;
    @Inject
    ILog mILog;
    @Inject
    IInterceptor mIInterceptor;

    public NetProvider() {
        Dagger.instance.getSDKCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    public List<DBUserInfo> getInfos(final String component, final List<Long> unsatisfiedIds,
                                     final Map<String, String> extraParams) throws UIVException {
        List<DBUserInfo> dbUserInfos;
        if(mIInterceptor.shouldIntercept(component)) {
            // A blocked component returns nothing and leaves unsatisfiedIds untouched.
            return new ArrayList<>();
        }

        final UserInfoViewDao dao = new UserInfoViewDao(component, unsatisfiedIds, extraParams);
        try {
            final SMUserInfos usersInfos = dao.getUsersInfos();
            dbUserInfos = UIVSUtil.get(component, extraParams, usersInfos);
            final Iterator<DBUserInfo> iterator = dbUserInfos.iterator();
            while (iterator.hasNext()) {
                final DBUserInfo info = iterator.next();
                if(0 != info.getErrorCode()) {
                    iterator.remove();
                }
            }
            UIVSUtil.filterIllegalData(dbUserInfos);
            mIDbDao.update(dbUserInfos);
            for (final DBUserInfo dbUserInfo : dbUserInfos) {
                mICacheDao.update(dbUserInfo, extraParams);
            }

            // Clears every id, including ids the server did not return and ids whose entries were
            // dropped, so all of them count as handled.
            unsatisfiedIds.clear();
        } catch (final DaoException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
            // Reported before rethrowing, so a matching error code is recorded even though this
            // call fails.
            mIInterceptor.addHttpException(component, e);
            throw new UIVException(e);
        }
        return dbUserInfos;
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public int compareTo(@NonNull IProvider o) {
        return o.getPriority() - getPriority();
    }
}
