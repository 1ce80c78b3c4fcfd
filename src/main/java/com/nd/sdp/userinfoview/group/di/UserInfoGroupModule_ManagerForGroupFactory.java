/*
 * Provider of the IViewManagerG from the userinfoview.single.for_group package, taken from
 * UserInfoGroupModule.managerForGroup on every get.
 */
package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoGroupModule_ManagerForGroupFactory implements Factory<IViewManagerG> {
  private final UserInfoGroupModule module;

  public UserInfoGroupModule_ManagerForGroupFactory(UserInfoGroupModule module) {
    // The assert runs only when assertions are enabled; without them a null module surfaces later
    // as a NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IViewManagerG get() {
    // A null manager from the module fails here with this message rather than later at its first
    // use.
    return Preconditions.checkNotNull(
        module.managerForGroup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IViewManagerG> create(UserInfoGroupModule module) {
    return new UserInfoGroupModule_ManagerForGroupFactory(module);
  }
}
