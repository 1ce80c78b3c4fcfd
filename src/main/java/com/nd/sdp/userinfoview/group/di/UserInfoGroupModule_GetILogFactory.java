/*
 * Provider of the ILog from UserInfoGroupModule.getILog; it asks the module anew on every get and
 * keeps nothing itself.
 */
package com.nd.sdp.userinfoview.group.di;

import com.nd.ent.ILog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoGroupModule_GetILogFactory implements Factory<ILog> {
  private final UserInfoGroupModule module;

  public UserInfoGroupModule_GetILogFactory(UserInfoGroupModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILog get() {
    // A null ILog from the module stops here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.getILog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILog> create(UserInfoGroupModule module) {
    return new UserInfoGroupModule_GetILogFactory(module);
  }
}
