/*
 * Builds the data component by hand. initialize creates one scoped provider per binding from
 * DataClientModule and DataLayerModule, and passes the shared log, converter, interceptor, error
 * handler and client providers into each API factory. As a result, each API is made once per
 * component and every API is built from the same instances of those parts. inject fills a
 * BaseManager's fields from these providers, and getDataLayer returns the component's single
 * DataLayer. Construction goes only through the Builder, which supplies default modules.
 */
package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.inject.module.DataClientModule;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAnswerApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideExamApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideMarkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePeriodApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePeriodGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideResourceGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideWqApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideWqGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.ele.android.exp.data.inject.module.DataLayerModule;
import com.nd.ele.android.exp.data.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.ExamApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.PeriodApi;
import com.nd.ele.android.exp.data.service.api.PeriodGatewayApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.ele.android.exp.data.service.api.WqApi;
import com.nd.ele.android.exp.data.service.api.WqGatewayApi;
import com.nd.ele.android.exp.data.service.manager.BaseManager;
import com.nd.ele.android.exp.data.service.manager.BaseManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Hand-written in the shape Dagger 2.2 generates for DataComponent (no annotation processor).
 */
public final class DaggerDataComponent implements DataComponent {
  /**
   * Each field holds a ScopedProvider, which calls its factory on the first get() and returns that
   * same instance for the rest of the component's life.
   */
  private Provider<RestAdapter.Log> providerLogProvider;
  private Provider<Converter> provideConverterProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<ErrorHandler> provideErrorHandlerProvider;
  private Provider<Client> provideClientProvider;
  private Provider<PkApi> providePkApiProvider;
  private Provider<PkGatewayApi> providePkGatewayApiProvider;
  private Provider<PeriodApi> providePeriodApiProvider;
  private Provider<PeriodGatewayApi> providePeriodGatewayApiProvider;
  private Provider<ResourceApi> provideResourceGatewayApiProvider;
  private Provider<ExamApi> provideExamApiProvider;
  private Provider<AnswerApi> provideAnswerApiProvider;
  private Provider<MarkApi> provideMarkApiProvider;
  private Provider<WqApi> provideWqApiProvider;
  private Provider<WqGatewayApi> provideWqGatewayApiProvider;
  /**
   * Not a provider: it copies values from the API and log providers into a BaseManager's injected
   * fields.
   */
  private MembersInjector<BaseManager> baseManagerMembersInjector;
  /**
   * Built from DataLayerModule alone; it takes none of the client providers.
   */
  private Provider<DataLayer> provideDataLayerProvider;

  /**
   * Private, so the Builder is the only way in. The assert checks nothing unless assertions are
   * enabled.
   */
  private DaggerDataComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each builder's build() gives a separate component, with its own set of single instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built with both default modules.
   */
  public static DataComponent create() {
    return builder().build();
  }

  /**
   * The order matters. The five shared providers are created first because every API factory takes
   * them as arguments; a factory given a field that was still null would keep that null and throw
   * on get().
   */
  private void initialize(final Builder builder) {
    // Every DataClientModule factory below is given this one module instance.
    DataClientModule m = builder.dataClientModule;
    // Scoping each shared part means it is made once, and the same instance reaches every API that
    // asks for it.
    this.providerLogProvider = ScopedProvider.create(DataClientModule_ProviderLogFactory.create(m));
    this.provideConverterProvider = ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(m));
    this.provideRequestInterceptorProvider = ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(m));
    this.provideErrorHandlerProvider = ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(m));
    this.provideClientProvider = ScopedProvider.create(DataClientModule_ProvideClientFactory.create(m));
    // Each API factory receives the same five providers. For example, the first PkApi get() builds
    // the API from the shared parts, and later calls return that object.
    this.providePkApiProvider = ScopedProvider.create(DataClientModule_ProvidePkApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.providePkGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvidePkGatewayApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.providePeriodApiProvider = ScopedProvider.create(DataClientModule_ProvidePeriodApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.providePeriodGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvidePeriodGatewayApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    // The ResourceApi binding comes from the ProvideResourceGatewayApi factory, with the same
    // shared parts as the others.
    this.provideResourceGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideResourceGatewayApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideExamApiProvider = ScopedProvider.create(DataClientModule_ProvideExamApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideAnswerApiProvider = ScopedProvider.create(DataClientModule_ProvideAnswerApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideMarkApiProvider = ScopedProvider.create(DataClientModule_ProvideMarkApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideWqApiProvider = ScopedProvider.create(DataClientModule_ProvideWqApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideWqGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideWqGatewayApiFactory.create(m, providerLogProvider,
        provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    // Created after all ten API providers and the log provider, so every provider it is given is
    // already set. It receives them in the order that BaseManager_MembersInjector.create declares.
    this.baseManagerMembersInjector = BaseManager_MembersInjector.create(providePkApiProvider, providePkGatewayApiProvider,
        providePeriodApiProvider, providePeriodGatewayApiProvider, provideResourceGatewayApiProvider, provideExamApiProvider,
        provideAnswerApiProvider, provideMarkApiProvider, provideWqApiProvider, provideWqGatewayApiProvider, providerLogProvider);
    // Depends only on DataLayerModule; it is scoped so that getDataLayer keeps returning one
    // instance.
    this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule));
  }

  @Override
  public void inject(BaseManager baseManager) {
    // Every API object comes from its scoped provider, so all managers injected by this component
    // share the same API instances.
    baseManagerMembersInjector.injectMembers(baseManager);
  }

  @Override
  public DataLayer getDataLayer() {
    // The first call creates the DataLayer and later calls return the same one.
    return provideDataLayerProvider.get();
  }

  /**
   * Collects optional modules; build() replaces any module left unset with a default-constructed
   * one.
   */
  public static final class Builder {
    private DataClientModule dataClientModule;
    private DataLayerModule dataLayerModule;

    private Builder() {
    }

    /**
     * Defaults are filled in here and only for null fields, so a module passed to a setter always
     * takes precedence.
     */
    public DataComponent build() {
      if (dataClientModule == null) {
        this.dataClientModule = new DataClientModule();
      }
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerDataComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of letting build() silently
     * substitute a default.
     */
    public Builder dataClientModule(DataClientModule dataClientModule) {
      if (dataClientModule == null) {
        throw new NullPointerException("dataClientModule");
      }
      this.dataClientModule = dataClientModule;
      return this;
    }

    /**
     * Same null rule as dataClientModule; the last module passed in is kept.
     */
    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
