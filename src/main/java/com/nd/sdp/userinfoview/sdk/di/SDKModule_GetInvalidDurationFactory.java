/*
 * Dagger factory that returns SDKModule's cache expiry, boxed as a Long, each time get is called.
 */
package com.nd.sdp.userinfoview.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_GetInvalidDurationFactory implements Factory<Long> {
  private final SDKModule module;

  public SDKModule_GetInvalidDurationFactory(SDKModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // getInvalidDuration returns a primitive long, so the boxed value is never null and this check
    // never fails.
    return Preconditions.checkNotNull(
        module.getInvalidDuration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(SDKModule module) {
    return new SDKModule_GetInvalidDurationFactory(module);
  }
}
