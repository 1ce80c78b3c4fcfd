/*
 * Builds the ResourceApi service through DataClientModule.provideResourceGatewayApi; the factory
 * and module method are named for the gateway while the returned type is ResourceApi. The module
 * and five providers (log, converter, request interceptor, error handler, client) are stored at
 * construction. Each get() resolves them in that order, passes them on, and refuses a null
 * service.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideResourceGatewayApiFactory implements Factory<ResourceApi> {
  private final DataClientModule module;
  /**
   * Read once per get() call, so the log and the other pieces are obtained when the service is
   * built, not when the factory is made.
   */
  private final Provider<RestAdapter.Log> pLogProvider;
  private final Provider<Converter> pConverterProvider;
  private final Provider<RequestInterceptor> pRequestInterceptorProvider;
  private final Provider<ErrorHandler> pErrorHandlerProvider;
  private final Provider<Client> pClientProvider;

  public DataClientModule_ProvideResourceGatewayApiFactory(DataClientModule module, Provider<RestAdapter.Log> pLogProvider,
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
  public ResourceApi get() {
    // The argument order must match provideResourceGatewayApi: log, converter, interceptor, error
    // handler, client. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideResourceGatewayApi(pLogProvider.get(), pConverterProvider.get(),
        pRequestInterceptorProvider.get(), pErrorHandlerProvider.get(), pClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceApi> create(DataClientModule module, Provider<RestAdapter.Log> pLogProvider,
      Provider<Converter> pConverterProvider, Provider<RequestInterceptor> pRequestInterceptorProvider,
      Provider<ErrorHandler> pErrorHandlerProvider, Provider<Client> pClientProvider) {
    return new DataClientModule_ProvideResourceGatewayApiFactory(module, pLogProvider, pConverterProvider, pRequestInterceptorProvider,
        pErrorHandlerProvider, pClientProvider);
  }
}
