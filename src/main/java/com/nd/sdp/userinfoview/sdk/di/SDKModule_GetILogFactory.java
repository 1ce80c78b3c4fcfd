/*
 * Dagger factory that returns SDKModule's logger on every get call, with a NullPointerException if
 * the module returns null.
 */
package com.nd.sdp.userinfoview.sdk.di;

import com.nd.ent.ILog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_GetILogFactory implements Factory<ILog> {
  private final SDKModule module;

  public SDKModule_GetILogFactory(SDKModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILog get() {
    // Scope lives in the component, not here: this calls the module each time it is asked.
    return Preconditions.checkNotNull(
        module.getILog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILog> create(SDKModule module) {
    return new SDKModule_GetILogFactory(module);
  }
}
