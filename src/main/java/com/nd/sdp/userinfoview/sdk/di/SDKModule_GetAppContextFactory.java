/*
 * Dagger factory that asks SDKModule for the application context on every get call, and fails with
 * a NullPointerException if that method returns null.
 */
package com.nd.sdp.userinfoview.sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_GetAppContextFactory implements Factory<Context> {
  private final SDKModule module;

  public SDKModule_GetAppContextFactory(SDKModule module) {
    // Asserts run only with assertions enabled; otherwise a null module shows up later, as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(SDKModule module) {
    return new SDKModule_GetAppContextFactory(module);
  }
}
