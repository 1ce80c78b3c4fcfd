/*
 * Dagger members injector that sets DentryImageGlideModule's logger field from the provider it was
 * built with, either through injectMembers or through the static injectMILog.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DentryImageGlideModule_MembersInjector implements MembersInjector<DentryImageGlideModule> {
  private final Provider<ILog> mILogProvider;

  public DentryImageGlideModule_MembersInjector(Provider<ILog> mILogProvider) {
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
  }

  public static MembersInjector<DentryImageGlideModule> create(Provider<ILog> mILogProvider) {
    return new DentryImageGlideModule_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(DentryImageGlideModule instance) {
    // A null target throws a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog = mILogProvider.get();
  }

  /**
   * Static form for callers that hold their own provider; it sets the field from that provider's
   * get on each call.
   */
  public static void injectMILog(DentryImageGlideModule instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
