/*
 * Builds the PkApi service. It stores the module and providers for the log, converter, request
 * interceptor, error handler and client. On each get() it resolves all five in order and passes
 * them to DataClientModule.providePkApi, so the service gets the shared Retrofit configuration. A
 * null service is refused.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.PkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvidePkApiFactory implements Factory<PkApi> {
  private final DataClientModule module;
  /**
   * All five providers share the same lifecycle: set once in the constructor, read on every get().
   */
  private final Provider<RestAdapter.Log> pLogProvider;
  private final Provider<Converter> pConverterProvider;
  private final Provider<RequestInterceptor> pRequestInterceptorProvider;
  private final Provider<ErrorHandler> pErrorHandlerProvider;
  private final Provider<Client> pClientProvider;

  public DataClientModule_ProvidePkApiFactory(DataClientModule module, Provider<RestAdapter.Log> pLogProvider,
      Provider<Converter> pConverterProvider, Provider<RequestInterceptor> pRequestInterceptorProvider,
      Provider<ErrorHandler> pErrorHandlerProvider, Provider<Client> pClientProvider) {
    assert module != null;
    this.module = module;
    this.pLogProvider = pLogProvider;
    this.pConverterProvider = pConverterProvider;
    this.pRequestInterceptorProvider = pRequestInterceptorProvider;
    this.pErrorHandlerProvider = pErrorHandlerProvider;
    this.pClientProvider = pClientProvider;
  }

  @Override
  public PkApi get() {
    // The five values are fetched in the order providePkApi expects them: log, converter,
    // interceptor, error handler, client. A null result throws NullPointerException with this
    // message, and nothing is stored for the next call.
    return Preconditions.checkNotNull(module.providePkApi(pLogProvider.get(), pConverterProvider.get(),
        pRequestInterceptorProvider.get(), pErrorHandlerProvider.get(), pClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PkApi> create(DataClientModule module, Provider<RestAdapter.Log> pLogProvider,
      Provider<Converter> pConverterProvider, Provider<RequestInterceptor> pRequestInterceptorProvider,
      Provider<ErrorHandler> pErrorHandlerProvider, Provider<Client> pClientProvider) {
    return new DataClientModule_ProvidePkApiFactory(module, pLogProvider, pConverterProvider, pRequestInterceptorProvider,
        pErrorHandlerProvider, pClientProvider);
  }
}
