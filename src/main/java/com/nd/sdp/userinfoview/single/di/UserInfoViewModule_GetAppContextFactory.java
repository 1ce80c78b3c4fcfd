/*
 * Dagger factory that returns UserInfoViewModule's application context on each get call, and
 * throws a NullPointerException when the module gives null.
 */
package com.nd.sdp.userinfoview.single.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoViewModule_GetAppContextFactory implements Factory<Context> {
  private final UserInfoViewModule module;

  public UserInfoViewModule_GetAppContextFactory(UserInfoViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Calls the module every time; any single shared instance comes from the component's scoping,
    // not from this factory.
    return Preconditions.checkNotNull(
        module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(UserInfoViewModule module) {
    return new UserInfoViewModule_GetAppContextFactory(module);
  }
}
