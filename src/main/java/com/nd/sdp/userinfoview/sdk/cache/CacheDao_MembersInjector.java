/*
 * Sets a CacheDao's application context from a provider, which CacheDao's constructor relies on
 * before it registers its receiver.
 */
package com.nd.sdp.userinfoview.sdk.cache;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheDao_MembersInjector implements MembersInjector<CacheDao> {
  private final Provider<Context> mContextProvider;

  public CacheDao_MembersInjector(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<CacheDao> create(Provider<Context> mContextProvider) {
    return new CacheDao_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(CacheDao instance) {
    // A null instance fails here with this message, while the static injectMContext below writes
    // the field with no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext =
        mContextProvider.get();
  }

  public static void injectMContext(CacheDao instance, Provider<Context> mContextProvider) {
    instance.mContext =
        mContextProvider.get();
  }
}
