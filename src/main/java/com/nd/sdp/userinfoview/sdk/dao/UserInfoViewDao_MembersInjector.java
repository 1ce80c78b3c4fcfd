/*
 * Fills the mILog field of a UserInfoViewDao from a provider, asking the provider once per call.
 */
package com.nd.sdp.userinfoview.sdk.dao;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoViewDao_MembersInjector implements MembersInjector<UserInfoViewDao> {
  private final Provider<ILog> mILogProvider;

  public UserInfoViewDao_MembersInjector(Provider<ILog> mILogProvider) {
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
  }

  public static MembersInjector<UserInfoViewDao> create(Provider<ILog> mILogProvider) {
    return new UserInfoViewDao_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(UserInfoViewDao instance) {
    // A null instance throws here, while injectMILog below performs the same write without the
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog =
        mILogProvider.get();
  }

  public static void injectMILog(UserInfoViewDao instance, Provider<ILog> mILogProvider) {
    instance.mILog =
        mILogProvider.get();
  }
}
