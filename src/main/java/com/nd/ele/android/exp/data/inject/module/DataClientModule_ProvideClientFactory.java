/*
 * Supplies the HTTP Client for the data layer by sending each get() call to
 * DataClientModule.provideClient and refusing a null result.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.client.Client;

public final class DataClientModule_ProvideClientFactory implements Factory<Client> {
  private final DataClientModule module;

  public DataClientModule_ProvideClientFactory(DataClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Client get() {
    // Nothing is cached here, so every call runs provideClient again. A null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Client> create(DataClientModule module) {
    return new DataClientModule_ProvideClientFactory(module);
  }
}
