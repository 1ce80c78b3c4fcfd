/*
 * Supplies the RestAdapter.Log by sending each get() call to DataClientModule.providerLog and
 * refusing a null result. The log it returns is the first argument each service factory in this
 * package passes to its module method.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.RestAdapter;

public final class DataClientModule_ProviderLogFactory implements Factory<RestAdapter.Log> {
  private final DataClientModule module;

  public DataClientModule_ProviderLogFactory(DataClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RestAdapter.Log get() {
    // Each call asks providerLog again, and a null log throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providerLog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter.Log> create(DataClientModule module) {
    return new DataClientModule_ProviderLogFactory(module);
  }
}
