/*
 * Looks up user-info items by asking a chain of providers (cache, database and network) and
 * merging what they return. The constructor injects the logger, then registers the three
 * providers, re-sorting the list after each one so that iteration follows their compareTo order
 * rather than insertion order. getItems walks the whole chain with the request's id list, while
 * onMemory queries only the cache provider for a single uid and returns its items sorted by order.
 * The cache provider is also kept in its own field so onMemory can reach it directly.
 */
package com.nd.sdp.userinfoview.sdk;

import android.support.annotation.VisibleForTesting;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.provider.CacheProvider;
import com.nd.sdp.userinfoview.sdk.provider.DbProvider;
import com.nd.sdp.userinfoview.sdk.provider.IProvider;
import com.nd.sdp.userinfoview.sdk.provider.NetProvider;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

public final class UIVSOperator implements IUIVSOperator {

    private static final String TAG = "UIVSOperator";
    private final List<IProvider> mIProviders = new ArrayList<>();
    @Inject
    ILog mILog;
    private final CacheProvider mCacheProvider;

    @VisibleForTesting UIVSOperator() {
        Dagger.instance.getSDKCmp().inject(this);

        mCacheProvider = new CacheProvider();
        addIProvider(mCacheProvider);
        addIProvider(new DbProvider());
        addIProvider(new NetProvider());
    }

    private void addIProvider(IProvider e) {
        mIProviders.add(e);
        // Sorting on every add keeps mIProviders ordered at all times, so getItems never sees an
        // unsorted list.
        Collections.sort(mIProviders);
    }

    @Override
    public List<DBUserInfo> getItems(Request request) throws UIVException {
        mILog.d(TAG, "getItems/request=[cmp=" + request.mComponent +
                ", uid=" + UIVSUtil.getUidString(request.mIds) + ", ext=" +
                UIVSUtil.flat(request.mExtraParams) + "]");

        // The same list object goes to every provider, so any change a provider makes to it is
        // seen by later providers and by the empty check below.
        List<Long> ids = request.mIds;

        List<DBUserInfo> dbUserInfos = new ArrayList<>();

        for (IProvider provider : mIProviders) {
            try {
                List<DBUserInfo> infos = provider.getInfos(request.mComponent,
                        ids,
                        request.mExtraParams);

                if (!infos.isEmpty()) {
                    logResult(provider, infos);

                    dbUserInfos.addAll(infos);
                } else {
                    // An empty result skips the ids check, so the chain always moves on to the
                    // next provider.
                    continue;
                }
            } catch (Exception e) {
                String providerName = provider.getClass().getSimpleName();
                mILog.w(TAG, "getItems on error, provider=[" + providerName + "]", e);
            }

            // Stops asking the remaining providers once the shared id list is empty.
            if (ids.isEmpty()) {
                break;
            }
        }

        return dbUserInfos;
    }

    @Override
    public boolean onMemory(String component,
                            long uid,
                            Map<String, String> extraParams,
                            List<DBUserInfo> infos) {
        mILog.d(TAG, "getItems/request=[cmp=" + component +
                ", uid=" + uid + ", ext=" +
                UIVSUtil.flat(extraParams) + "]");

        ArrayList<Long> unsatisfiedIds = new ArrayList<>();
        unsatisfiedIds.add(uid);

        List<DBUserInfo> dbUserInfos = mCacheProvider.getInfos(component,
                unsatisfiedIds,
                extraParams);

        if (!dbUserInfos.isEmpty()) {
            Collections.sort(dbUserInfos, new Comparator<DBUserInfo>() {
                @Override
                public int compare(DBUserInfo o1, DBUserInfo o2) {
                    // Sorts ascending by order, so items with orders 3 and 1 end up as 1, 3 before
                    // being appended to the caller's list.
                    return o1.getOrder() - o2.getOrder();
                }
            });
            infos.addAll(dbUserInfos);
            return true;
        }

        return false;
    }

    private void logResult(IProvider provider, List<DBUserInfo> infos) {
        String uids = "";
        for (Iterator<DBUserInfo> iterator = infos.iterator(); iterator.hasNext(); ) {
            DBUserInfo next = iterator.next();
            uids += next.getUid();

            if (iterator.hasNext()) {
                uids += " ";
            }
        }

        String providerName = provider.getClass().getSimpleName();
        mILog.d(TAG, "getItems/result provider=[" + providerName + "] uids=[" + uids + "]");
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        public IUIVSOperator getIUIVSOperator() {
            return new UIVSOperator();
        }
    }
}
