/*
 * Provider of the public IGroupViewManager from GroupViewManager.Module.manager; each get calls
 * that module method again.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.userinfoview.group.IGroupViewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupViewManager$Module_ManagerFactory implements Factory<IGroupViewManager> {
  private final GroupViewManager.Module module;

  public GroupViewManager$Module_ManagerFactory(GroupViewManager.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IGroupViewManager get() {
    // checkNotNull makes a null from manager() throw NullPointerException here, so callers of get
    // always receive an object.
    return Preconditions.checkNotNull(
        module.manager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGroupViewManager> create(GroupViewManager.Module module) {
    return new GroupViewManager$Module_ManagerFactory(module);
  }
}
