/*
 * Builds a new DbHelper on each get, with no caching of its own. DaggerSDKCmp feeds it the scoped
 * application context and passes it to the DbHandler injector, so each DbHandler injection gets
 * its own DbHelper.
 */
package com.nd.sdp.userinfoview.sdk.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DbHelper through its @Inject constructor.
 */
public final class DbHelper_Factory implements Factory<DbHelper> {
  private final Provider<Context> contextProvider;

  public DbHelper_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbHelper get() {
    return new DbHelper(contextProvider.get());
  }

  public static Factory<DbHelper> create(Provider<Context> contextProvider) {
    return new DbHelper_Factory(contextProvider);
  }
}
