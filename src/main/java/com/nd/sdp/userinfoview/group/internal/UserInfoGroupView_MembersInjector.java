/*
 * Fills the two injected fields of a UserInfoGroupView, the concrete GroupViewManager and an ILog,
 * from providers handed in at construction. injectMembers sets both; the static helpers set one
 * each.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.ent.ILog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoGroupView_MembersInjector implements MembersInjector<UserInfoGroupView> {
  private final Provider<GroupViewManager> mGroupViewManagerProvider;
  private final Provider<ILog> mILogProvider;

  public UserInfoGroupView_MembersInjector(
      Provider<GroupViewManager> mGroupViewManagerProvider, Provider<ILog> mILogProvider) {
    // Asserts run only with assertions enabled; without them a null provider shows up later as a
    // NullPointerException on injection.
    assert mGroupViewManagerProvider != null;
    this.mGroupViewManagerProvider = mGroupViewManagerProvider;
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
  }

  public static MembersInjector<UserInfoGroupView> create(
      Provider<GroupViewManager> mGroupViewManagerProvider, Provider<ILog> mILogProvider) {
    return new UserInfoGroupView_MembersInjector(mGroupViewManagerProvider, mILogProvider);
  }

  @Override
  public void injectMembers(UserInfoGroupView instance) {
    // A null view is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked on every injection; whether views share one manager depends on how
    // the provider passed in is scoped.
    instance.mGroupViewManager = mGroupViewManagerProvider.get();
    instance.mILog = mILogProvider.get();
  }

  /**
   * Static helpers skip the null check, so a null instance fails on the field write.
   */
  public static void injectMGroupViewManager(UserInfoGroupView instance, Provider<GroupViewManager> mGroupViewManagerProvider) {
    instance.mGroupViewManager = mGroupViewManagerProvider.get();
  }

  public static void injectMILog(UserInfoGroupView instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
