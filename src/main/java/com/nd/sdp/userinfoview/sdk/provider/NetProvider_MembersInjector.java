/*
 * Sets the log, database, cache and interceptor fields of an existing NetProvider from four
 * providers held since construction. The component builds it once via create, then calls
 * injectMembers on each instance, which asks every provider for a value on each call. The static
 * injectX methods set a single field from a provider passed in directly, without needing an
 * injector object. The fields must be visible from this package, because the injector writes them
 * directly.
 */
package com.nd.sdp.userinfoview.sdk.provider;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.db.IDbDao;
import com.nd.sdp.userinfoview.sdk.interceptor.IInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetProvider_MembersInjector implements MembersInjector<NetProvider> {
  private final Provider<ILog> mILogProvider;
  private final Provider<IDbDao> mIDbDaoProvider;
  private final Provider<ICacheDao> mICacheDaoProvider;
  private final Provider<IInterceptor> mIInterceptorProvider;

  public NetProvider_MembersInjector(Provider<ILog> mILogProvider,
      Provider<IDbDao> mIDbDaoProvider, Provider<ICacheDao> mICacheDaoProvider,
      Provider<IInterceptor> mIInterceptorProvider) {
    // These asserts only run when assertions are enabled, so otherwise a null provider is stored
    // and fails later at injectMembers.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mIDbDaoProvider != null;
    this.mIDbDaoProvider = mIDbDaoProvider;
    assert mICacheDaoProvider != null;
    this.mICacheDaoProvider = mICacheDaoProvider;
    assert mIInterceptorProvider != null;
    this.mIInterceptorProvider = mIInterceptorProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<NetProvider> create(
      Provider<ILog> mILogProvider,
      Provider<IDbDao> mIDbDaoProvider,
      Provider<ICacheDao> mICacheDaoProvider,
      Provider<IInterceptor> mIInterceptorProvider) {
    return new NetProvider_MembersInjector(
        mILogProvider, mIDbDaoProvider, mICacheDaoProvider, mIInterceptorProvider);
  }

  @Override
  public void injectMembers(NetProvider instance) {
    // A null target is rejected up front, before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens on every call, so whether instances share a value depends on whether the
    // provider is scoped.
    instance.mILog = mILogProvider.get();
    instance.mIDbDao = mIDbDaoProvider.get();
    instance.mICacheDao = mICacheDaoProvider.get();
    instance.mIInterceptor = mIInterceptorProvider.get();
  }

  public static void injectMILog(NetProvider instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMIDbDao(NetProvider instance, Provider<IDbDao> mIDbDaoProvider) {
    instance.mIDbDao = mIDbDaoProvider.get();
  }

  public static void injectMICacheDao(NetProvider instance,
      Provider<ICacheDao> mICacheDaoProvider) {
    instance.mICacheDao = mICacheDaoProvider.get();
  }

  public static void injectMIInterceptor(NetProvider instance,
      Provider<IInterceptor> mIInterceptorProvider) {
    instance.mIInterceptor = mIInterceptorProvider.get();
  }
}
