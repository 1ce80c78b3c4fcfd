/*
 * Sets the cache DAO and invalid-duration fields of CacheProvider from their providers, either all
 * at once in injectMembers or singly through the static helpers.
 */
package com.nd.sdp.userinfoview.sdk.provider;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.cache.ICacheDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheProvider_MembersInjector implements MembersInjector<CacheProvider> {
  private final Provider<ICacheDao> mICacheDaoProvider;
  /**
   * The provider hands out a boxed Long, and assigning it to the primitive field unboxes it. A
   * null from this provider therefore throws NullPointerException during injection.
   */
  private final Provider<Long> mInvalidDurationProvider;

  public CacheProvider_MembersInjector(
      Provider<ICacheDao> mICacheDaoProvider,
      Provider<Long> mInvalidDurationProvider) {
    // These checks run only when assertions are enabled.
    assert mICacheDaoProvider != null;
    this.mICacheDaoProvider = mICacheDaoProvider;
    assert mInvalidDurationProvider != null;
    this.mInvalidDurationProvider = mInvalidDurationProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<CacheProvider> create(
      Provider<ICacheDao> mICacheDaoProvider,
      Provider<Long> mInvalidDurationProvider) {
      return new CacheProvider_MembersInjector(mICacheDaoProvider, mInvalidDurationProvider);
  }

  @Override
  public void injectMembers(CacheProvider instance) {
    // Null targets are rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mICacheDao = mICacheDaoProvider.get();
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }

  public static void injectMICacheDao(CacheProvider instance, Provider<ICacheDao> mICacheDaoProvider) {
    instance.mICacheDao = mICacheDaoProvider.get();
  }

  public static void injectMInvalidDuration(CacheProvider instance, Provider<Long> mInvalidDurationProvider) {
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }
}
