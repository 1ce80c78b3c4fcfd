/*
 * Sets the four injected fields of DbProvider from their providers: the log, the database DAO, the
 * cache DAO and the invalid duration. It can set them in one injectMembers call or one field at a
 * time through the static helpers.
 */
package com.nd.sdp.userinfoview.sdk.provider;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.db.IDbDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbProvider_MembersInjector implements MembersInjector<DbProvider> {
  private final Provider<ILog> mILogProvider;
  private final Provider<IDbDao> mIDbDaoProvider;
  private final Provider<ICacheDao> mICacheDaoProvider;
  /**
   * A Long provider feeds a primitive long field, so a null value would throw NullPointerException
   * when unboxed.
   */
  private final Provider<Long> mInvalidDurationProvider;

  public DbProvider_MembersInjector(
      Provider<ILog> mILogProvider,
      Provider<IDbDao> mIDbDaoProvider,
      Provider<ICacheDao> mICacheDaoProvider,
      Provider<Long> mInvalidDurationProvider) {
    // These assertions run only when assertions are enabled. In a normal run a null provider is
    // stored and fails later, on its first get.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mIDbDaoProvider != null;
    this.mIDbDaoProvider = mIDbDaoProvider;
    assert mICacheDaoProvider != null;
    this.mICacheDaoProvider = mICacheDaoProvider;
    assert mInvalidDurationProvider != null;
    this.mInvalidDurationProvider = mInvalidDurationProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<DbProvider> create(
      Provider<ILog> mILogProvider,
      Provider<IDbDao> mIDbDaoProvider,
      Provider<ICacheDao> mICacheDaoProvider,
      Provider<Long> mInvalidDurationProvider) {
      return new DbProvider_MembersInjector(mILogProvider, mIDbDaoProvider, mICacheDaoProvider, mInvalidDurationProvider);
  }

  @Override
  public void injectMembers(DbProvider instance) {
    // Rejects a null target before calling any provider, so no provider is asked for a value that
    // would be discarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, in the order log, database, cache, duration.
    // Whether it returns a new or a shared object is up to the provider.
    instance.mILog = mILogProvider.get();
    instance.mIDbDao = mIDbDaoProvider.get();
    instance.mICacheDao = mICacheDaoProvider.get();
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }

  public static void injectMILog(DbProvider instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMIDbDao(DbProvider instance, Provider<IDbDao> mIDbDaoProvider) {
    instance.mIDbDao = mIDbDaoProvider.get();
  }

  public static void injectMICacheDao(DbProvider instance, Provider<ICacheDao> mICacheDaoProvider) {
    instance.mICacheDao = mICacheDaoProvider.get();
  }

  public static void injectMInvalidDuration(DbProvider instance, Provider<Long> mInvalidDurationProvider) {
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }
}
