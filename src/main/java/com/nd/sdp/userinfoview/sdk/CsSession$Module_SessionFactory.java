/*
 * Supplies ICsSession instances to Dagger by delegating to CsSession.Module. Each get() calls
 * module.session() again, and a null result is rejected with a NullPointerException that carries
 * the given message.
 */
package com.nd.sdp.userinfoview.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CsSession$Module_SessionFactory implements Factory<ICsSession> {
  private final CsSession.Module module;

  public CsSession$Module_SessionFactory(CsSession.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICsSession get() {
    return Preconditions.checkNotNull(
        module.session(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICsSession> create(CsSession.Module module) {
    return new CsSession$Module_SessionFactory(module);
  }
}
