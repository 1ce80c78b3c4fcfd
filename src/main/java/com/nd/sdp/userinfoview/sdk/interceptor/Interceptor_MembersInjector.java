/*
 * Fills the injected fields of Interceptor, mContext and mILog, from two providers. It can set
 * both together through injectMembers or one at a time through the static helpers.
 */
package com.nd.sdp.userinfoview.sdk.interceptor;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Interceptor_MembersInjector implements MembersInjector<Interceptor> {
  private final Provider<Context> mContextProvider;
  private final Provider<ILog> mILogProvider;

  public Interceptor_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<ILog> mILogProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, when get is called.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<Interceptor> create(
      Provider<Context> mContextProvider,
      Provider<ILog> mILogProvider) {
      return new Interceptor_MembersInjector(mContextProvider, mILogProvider);
  }

  @Override
  public void injectMembers(Interceptor instance) {
    // A null target fails at once with this message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
    instance.mILog = mILogProvider.get();
  }

  public static void injectMContext(Interceptor instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMILog(Interceptor instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
