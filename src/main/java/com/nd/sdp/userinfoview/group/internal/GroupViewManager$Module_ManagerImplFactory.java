/*
 * Provider of the concrete GroupViewManager from GroupViewManager.Module.managerImpl. This is the
 * type UserInfoGroupView_MembersInjector takes for mGroupViewManager.
 */
package com.nd.sdp.userinfoview.group.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupViewManager$Module_ManagerImplFactory implements Factory<GroupViewManager> {
  private final GroupViewManager.Module module;

  public GroupViewManager$Module_ManagerImplFactory(GroupViewManager.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GroupViewManager get() {
    // A null from managerImpl() throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.managerImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupViewManager> create(GroupViewManager.Module module) {
    return new GroupViewManager$Module_ManagerImplFactory(module);
  }
}
