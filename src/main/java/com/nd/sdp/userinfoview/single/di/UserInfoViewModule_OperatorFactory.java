/*
 * Dagger factory that brings the SDK's IUIVSOperator into the single-view graph through
 * UserInfoViewModule.operator, rejecting a null result with a NullPointerException.
 */
package com.nd.sdp.userinfoview.single.di;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoViewModule_OperatorFactory implements Factory<IUIVSOperator> {
  private final UserInfoViewModule module;

  public UserInfoViewModule_OperatorFactory(UserInfoViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUIVSOperator get() {
    // Every get asks the module again; whether callers share one operator depends on what
    // operator() returns.
    return Preconditions.checkNotNull(
        module.operator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUIVSOperator> create(UserInfoViewModule module) {
    return new UserInfoViewModule_OperatorFactory(module);
  }
}
