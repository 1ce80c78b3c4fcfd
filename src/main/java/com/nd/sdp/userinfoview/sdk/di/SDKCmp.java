/*
 * Declares the SDK's singleton Dagger component, built from the session, operator, cache, database
 * and interceptor modules plus SDKModule. Its inject methods fill the @Inject fields of the listed
 * SDK classes, and its other methods hand out the operator, the session, the application context
 * and the current user id. Bindings scoped @Singleton are built once per component instance and
 * shared by every object injected from it.
 */
package com.nd.sdp.userinfoview.sdk.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.CsSession;
import com.nd.sdp.userinfoview.sdk.ICsSession;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.UIVSOperator;
import com.nd.sdp.userinfoview.sdk.cache.CacheDao;
import com.nd.sdp.userinfoview.sdk.dao.UserInfoViewDao;
import com.nd.sdp.userinfoview.sdk.db.DbDao;
import com.nd.sdp.userinfoview.sdk.db.DbHandler;
import com.nd.sdp.userinfoview.sdk.interceptor.Interceptor;
import com.nd.sdp.userinfoview.sdk.provider.CacheProvider;
import com.nd.sdp.userinfoview.sdk.provider.DbProvider;
import com.nd.sdp.userinfoview.sdk.provider.NetProvider;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {CsSession.Module.class, UIVSOperator.Module.class, CacheDao.Module.class,
        DbDao.Module.class, Interceptor.Module.class, SDKModule.class})
public interface SDKCmp {
    void inject(CsSession csSession);

    void inject(UIVSInstance uivsInstance);

    void inject(UIVSOperator uivsOperator);

    void inject(CacheDao cacheDao);

    void inject(UserInfoViewDao userInfoViewDao);

    void inject(DbHandler dbHandler);

    void inject(Interceptor interceptor);

    void inject(CacheProvider cacheProvider);

    void inject(DbProvider dbProvider);

    void inject(NetProvider netProvider);

    IUIVSOperator operator();

    ICsSession session();

    // The @AppContext qualifier must match the one on SDKModule.getAppContext, or Dagger finds no
    // binding for Context.
    @AppContext
    Context getAppContext();

    // The unqualified long binding; the cache expiry is also a long but carries @InvalidDuration,
    // so the two don't clash. It is unscoped, so each call reads UCManager again.
    long getCurrentUid();
}
