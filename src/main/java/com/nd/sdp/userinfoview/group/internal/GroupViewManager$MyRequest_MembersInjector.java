/*
 * Sets the package-visible mILog field of a GroupViewManager.MyRequest from the ILog provider it
 * was built with. The provider is asked anew on each injection.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupViewManager$MyRequest_MembersInjector implements MembersInjector<GroupViewManager.MyRequest> {
  private final Provider<ILog> mILogProvider;

  public GroupViewManager$MyRequest_MembersInjector(Provider<ILog> mILogProvider) {
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
  }

  public static MembersInjector<GroupViewManager.MyRequest> create(Provider<ILog> mILogProvider) {
    return new GroupViewManager$MyRequest_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(GroupViewManager.MyRequest instance) {
    // A null instance is refused before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog = mILogProvider.get();
  }

  /**
   * Static form for filling the one field without an injector object. Unlike injectMembers, it
   * does no null check, so a null instance fails on the field write.
   */
  public static void injectMILog(GroupViewManager.MyRequest instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
