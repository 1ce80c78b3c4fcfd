/*
 * Supplies the Retrofit RequestInterceptor by sending each get() call to
 * DataClientModule.provideRequestInterceptor and refusing a null result. The interceptor it
 * returns is the one the service factories in this package receive through their interceptor
 * provider.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.RequestInterceptor;

public final class DataClientModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final DataClientModule module;

  public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    // No interceptor is kept between calls, so every get() runs provideRequestInterceptor again. A
    // null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(DataClientModule module) {
    return new DataClientModule_ProvideRequestInterceptorFactory(module);
  }
}
