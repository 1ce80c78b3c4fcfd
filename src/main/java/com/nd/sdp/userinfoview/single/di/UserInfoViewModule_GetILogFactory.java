/*
 * Dagger factory that returns UserInfoViewModule's logger on each get call, failing with a
 * NullPointerException when the module returns null.
 */
package com.nd.sdp.userinfoview.single.di;

import com.nd.ent.ILog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoViewModule_GetILogFactory implements Factory<ILog> {
  private final UserInfoViewModule module;

  public UserInfoViewModule_GetILogFactory(UserInfoViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILog get() {
    // No caching here: each get calls module.getILog again.
    return Preconditions.checkNotNull(
        module.getILog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILog> create(UserInfoViewModule module) {
    return new UserInfoViewModule_GetILogFactory(module);
  }
}
