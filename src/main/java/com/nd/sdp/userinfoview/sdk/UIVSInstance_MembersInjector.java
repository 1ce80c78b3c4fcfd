/*
 * Sets UIVSInstance's mILog from the provider given at construction. injectMembers throws
 * NullPointerException for a null target, while the static injectMILog assigns directly without
 * that check.
 */
package com.nd.sdp.userinfoview.sdk;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIVSInstance_MembersInjector implements MembersInjector<UIVSInstance> {
  private final Provider<ILog> mILogProvider;

  public UIVSInstance_MembersInjector(Provider<ILog> mILogProvider) {
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
  }

  public static MembersInjector<UIVSInstance> create(Provider<ILog> mILogProvider) {
      return new UIVSInstance_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(UIVSInstance instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the logger received depends on that provider's
    // scope.
    instance.mILog = mILogProvider.get();
  }

  public static void injectMILog(UIVSInstance instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
