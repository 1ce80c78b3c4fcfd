/*
 * Provider of the Context from UserInfoGroupModule.getAppContext; each get calls the module again,
 * and nothing is cached here.
 */
package com.nd.sdp.userinfoview.group.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoGroupModule_GetAppContextFactory implements Factory<Context> {
  private final UserInfoGroupModule module;

  public UserInfoGroupModule_GetAppContextFactory(UserInfoGroupModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // null never reaches an injected field.
    return Preconditions.checkNotNull(
        module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(UserInfoGroupModule module) {
    return new UserInfoGroupModule_GetAppContextFactory(module);
  }
}
