/*
 * Fills UIVSOperator's mILog from the provider supplied at construction. injectMembers guards
 * against a null target with a NullPointerException, whereas the static injectMILog assigns
 * without any check.
 */
package com.nd.sdp.userinfoview.sdk;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIVSOperator_MembersInjector implements MembersInjector<UIVSOperator> {
  private final Provider<ILog> mILogProvider;

  public UIVSOperator_MembersInjector(Provider<ILog> mILogProvider) {
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
  }

  public static MembersInjector<UIVSOperator> create(Provider<ILog> mILogProvider) {
      return new UIVSOperator_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(UIVSOperator instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so whether operators share one logger depends on that
    // provider's scope.
    instance.mILog = mILogProvider.get();
  }

  public static void injectMILog(UIVSOperator instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
