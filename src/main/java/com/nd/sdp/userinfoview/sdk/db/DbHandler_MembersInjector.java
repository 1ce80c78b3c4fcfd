/*
 * Fills a DbHandler's logger and database helper from two providers, and DbHandler's constructor
 * needs mDbHelper in place before it opens the database.
 */
package com.nd.sdp.userinfoview.sdk.db;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbHandler_MembersInjector implements MembersInjector<DbHandler> {
  private final Provider<ILog> mILogProvider;

  private final Provider<DbHelper> mDbHelperProvider;

  public DbHandler_MembersInjector(
      Provider<ILog> mILogProvider, Provider<DbHelper> mDbHelperProvider) {
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mDbHelperProvider != null;
    this.mDbHelperProvider = mDbHelperProvider;
  }

  public static MembersInjector<DbHandler> create(
      Provider<ILog> mILogProvider, Provider<DbHelper> mDbHelperProvider) {
    return new DbHandler_MembersInjector(mILogProvider, mDbHelperProvider);
  }

  @Override
  public void injectMembers(DbHandler instance) {
    // A null instance throws here. Each static inject method below writes one field directly
    // without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every call.
    instance.mILog = mILogProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static void injectMILog(DbHandler instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMDbHelper(DbHandler instance, Provider<DbHelper> mDbHelperProvider) {
    instance.mDbHelper = mDbHelperProvider.get();
  }
}
