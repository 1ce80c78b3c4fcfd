/*
 * Supplies IInterceptor instances by delegating to Interceptor.Module: each get call runs
 * module.interceptor() and rejects a null result.
 */
package com.nd.sdp.userinfoview.sdk.interceptor;

import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Interceptor$Module_InterceptorFactory implements Factory<IInterceptor> {
  private final Interceptor.Module module;

  public Interceptor$Module_InterceptorFactory(Interceptor.Module module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public IInterceptor get() {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        module.interceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IInterceptor> create(Interceptor.Module module) {
    return new Interceptor$Module_InterceptorFactory(module);
  }
}
