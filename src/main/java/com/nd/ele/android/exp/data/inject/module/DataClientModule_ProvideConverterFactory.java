/*
 * Supplies the Retrofit Converter that turns request and response bodies into objects and back, by
 * sending each get() call to DataClientModule.provideConverter and refusing a null result.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.converter.Converter;

public final class DataClientModule_ProvideConverterFactory implements Factory<Converter> {
  private final DataClientModule module;

  public DataClientModule_ProvideConverterFactory(DataClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Converter get() {
    // Each call runs provideConverter afresh. A null result throws NullPointerException with this
    // message instead of being handed on.
    return Preconditions.checkNotNull(module.provideConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter> create(DataClientModule module) {
    return new DataClientModule_ProvideConverterFactory(module);
  }
}
