/*
 * Supplies the Retrofit ErrorHandler by sending each get() call to
 * DataClientModule.provideErrorHandler and refusing a null result.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.ErrorHandler;

public final class DataClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final DataClientModule module;

  public DataClientModule_ProvideErrorHandlerFactory(DataClientModule module) {
    // The assert only runs when the JVM has assertions enabled. Otherwise a null module is stored
    // and fails with NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    // Nothing is kept between calls, and a null handler from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(DataClientModule module) {
    return new DataClientModule_ProvideErrorHandlerFactory(module);
  }
}
