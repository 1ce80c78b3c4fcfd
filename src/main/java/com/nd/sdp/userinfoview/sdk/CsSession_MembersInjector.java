/*
 * Assigns CsSession's injected fields, mContext and mILog, from the two providers passed at
 * construction.
 */
package com.nd.sdp.userinfoview.sdk;

import android.content.Context;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CsSession_MembersInjector implements MembersInjector<CsSession> {
  private final Provider<Context> mContextProvider;
  private final Provider<ILog> mILogProvider;

  public CsSession_MembersInjector(Provider<Context> mContextProvider, Provider<ILog> mILogProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
  }

  public static MembersInjector<CsSession> create(Provider<Context> mContextProvider, Provider<ILog> mILogProvider) {
      return new CsSession_MembersInjector(mContextProvider, mILogProvider);
  }

  @Override
  public void injectMembers(CsSession instance) {
    // Rejects a null target before touching the providers. The static injectMContext and
    // injectMILog helpers below do no such check, and each sets just one field while leaving the
    // other untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls a value from its provider again, so whether instances share one object
    // depends on the provider's own scope.
    instance.mContext = mContextProvider.get();
    instance.mILog = mILogProvider.get();
  }

  public static void injectMContext(CsSession instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMILog(CsSession instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
