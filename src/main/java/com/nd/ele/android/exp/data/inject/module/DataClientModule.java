/*
 * Dagger module that turns configured base URLs into Retrofit 1 service proxies for the pk,
 * period, exam, resource, answer, mark and wq backends, with separate gateway variants for pk,
 * period and wq. Each API provider reads its URL from the ExpDataConfig singleton and passes it to
 * createRestAdapter, together with the shared log, converter, request interceptor, error handler
 * and HTTP client, then creates the interface proxy from that adapter. The five shared
 * collaborators come from the singleton providers at the bottom, so every adapter uses one
 * instance of each. Because every provider is singleton-scoped, ExpDataConfig must hold its URLs
 * before an API is first injected; an existing proxy keeps the endpoint it was built with.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.common.BasicErrorHandler;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.common.JsonConverter;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.config.ExpRequestInterceptor;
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
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.imapp.fix.Hack;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

import stubserver.Redirect;

@Module
public class DataClientModule {

    public DataClientModule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds PkApi against the pk URL. Every API provider in this module has the same three steps:
     * read one URL from config, build a dedicated RestAdapter around it, and let Retrofit generate
     * the interface implementation, so a new API needs one more provider of this form.
     */
    @Provides
    @Singleton
    public PkApi providePkApi(RestAdapter.Log pLog,
                                      Converter pConverter,
                                      RequestInterceptor
                                              pRequestInterceptor,
                                      ErrorHandler pErrorHandler,
                                      Client pClient) {

        // Read only when Dagger first builds this singleton; the adapter built from it keeps that
        // endpoint afterwards.
        String url = ExpDataConfig.getInstance().getPkUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(PkApi.class);
    }

    /**
     * The gateway URL is read separately from the pk URL, so the two proxies can point at
     * different hosts while sharing every other collaborator.
     */
    @Provides
    @Singleton
    public PkGatewayApi providePkGatewayApi(RestAdapter.Log pLog,
                                            Converter pConverter,
                                            RequestInterceptor
                                                pRequestInterceptor,
                                            ErrorHandler pErrorHandler,
                                            Client pClient) {

        String url = ExpDataConfig.getInstance().getPkGatewayUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(PkGatewayApi.class);
    }

    /**
     * Supplies PeriodApi bound to the period URL, with the same shared collaborators as the other
     * APIs.
     */
    @Provides
    @Singleton
    public PeriodApi providePeriodApi(RestAdapter.Log pLog,
                              Converter pConverter,
                              RequestInterceptor
                                      pRequestInterceptor,
                              ErrorHandler pErrorHandler,
                              Client pClient) {

        String url = ExpDataConfig.getInstance().getPeriodUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(PeriodApi.class);
    }

    @Provides
    @Singleton
    public PeriodGatewayApi providePeriodGatewayApi(RestAdapter.Log pLog,
                                                    Converter pConverter,
                                                    RequestInterceptor
                                                               pRequestInterceptor,
                                                    ErrorHandler pErrorHandler,
                                                    Client pClient) {

        String url = ExpDataConfig.getInstance().getPeriodGatewayUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(PeriodGatewayApi.class);
    }

    /**
     * Supplies ExamApi bound to the exam URL.
     */
    @Provides
    @Singleton
    public ExamApi provideExamApi(RestAdapter.Log pLog,
                                  Converter pConverter,
                                  RequestInterceptor
                                      pRequestInterceptor,
                                  ErrorHandler pErrorHandler,
                                  Client pClient) {

        String url = ExpDataConfig.getInstance().getExamUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(ExamApi.class);
    }

    /**
     * Supplies ResourceApi, built from getResourceUrl.
     */
    @Provides
    @Singleton
    public ResourceApi provideResourceGatewayApi(RestAdapter.Log pLog,
                                                    Converter pConverter,
                                                    RequestInterceptor
                                                            pRequestInterceptor,
                                                    ErrorHandler pErrorHandler,
                                                    Client pClient) {

        String url = ExpDataConfig.getInstance().getResourceUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(ResourceApi.class);
    }

    @Provides
    @Singleton
    public AnswerApi provideAnswerApi(RestAdapter.Log pLog,
                                                 Converter pConverter,
                                                 RequestInterceptor
                                                         pRequestInterceptor,
                                                 ErrorHandler pErrorHandler,
                                                 Client pClient) {

        String url = ExpDataConfig.getInstance().getAnswerUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(AnswerApi.class);
    }

    @Provides
    @Singleton
    public MarkApi provideMarkApi(RestAdapter.Log pLog,
                                  Converter pConverter,
                                  RequestInterceptor
                                          pRequestInterceptor,
                                  ErrorHandler pErrorHandler,
                                  Client pClient) {

        String url = ExpDataConfig.getInstance().getMarkUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(MarkApi.class);
    }

    /**
     * Supplies WqApi from getWqApiUrl; WqGatewayApi below uses its own URL getter.
     */
    @Provides
    @Singleton
    public WqApi provideWqApi(RestAdapter.Log pLog,
                              Converter pConverter,
                              RequestInterceptor pRequestInterceptor,
                              ErrorHandler pErrorHandler,
                              Client pClient) {

        String url = ExpDataConfig.getInstance().getWqApiUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(WqApi.class);
    }

    @Provides
    @Singleton
    public WqGatewayApi provideWqGatewayApi(RestAdapter.Log pLog,
                              Converter pConverter,
                              RequestInterceptor pRequestInterceptor,
                              ErrorHandler pErrorHandler,
                              Client pClient) {

        String url = ExpDataConfig.getInstance().getWqGatewayUrl();
        RestAdapter restAdapter = createRestAdapter(url,
                pLog,
                pConverter,
                pRequestInterceptor,
                pErrorHandler,
                pClient);

        return restAdapter.create(WqGatewayApi.class);
    }

    /**
     * Assembles one RestAdapter per endpoint. Every argument except url is a shared singleton, so
     * the adapters this module creates differ only in their base URL.
     */
    private RestAdapter createRestAdapter(String url,
                                          RestAdapter.Log pLog,
                                          Converter pConverter,
                                          RequestInterceptor
                                              pRequestInterceptor,
                                          ErrorHandler pErrorHandler,
                                          Client pClient){

        // The config URL goes through Redirect.apply before it becomes the endpoint, so requests
        // go to whatever that call returns rather than to the raw value. LogLevel.FULL makes
        // Retrofit write request and response lines, headers and bodies through pLog on every
        // call.
        return new RestAdapter.Builder()
                .setEndpoint(Redirect.apply(url))
                .setLog(pLog)
                .setConverter(pConverter)
                .setClient(pClient)
                .setRequestInterceptor(pRequestInterceptor)
                .setErrorHandler(pErrorHandler)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
    }

    /**
     * UcClient is the HTTP transport for every adapter. Because it is a singleton, all APIs send
     * their requests through the same client instance.
     */
    @Provides
    @Singleton
    public Client provideClient(){
        return new UcClient();
    }

    /**
     * ExpRequestInterceptor runs before each request on every adapter, so anything it adds to a
     * request applies to all APIs alike.
     */
    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new ExpRequestInterceptor();
    }

    /**
     * Routes Retrofit's log output to ExpLog at debug level under the tag http. Combined with
     * LogLevel.FULL, this output includes full request and response bodies.
     */
    @Provides
    @Singleton
    public RestAdapter.Log providerLog() {
        return new RestAdapter.Log() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void log(String s) {
                ExpLog.d("http", s);
            }
        };
    }

    /**
     * A single JsonConverter, built once around the mapper from
     * ObjectMapperUtils.getMapperInstance(), serializes and parses bodies for every API.
     */
    @Provides
    @Singleton
    public Converter provideConverter() {
        return new JsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    /**
     * Retrofit passes each failed call's RetrofitError to this one BasicErrorHandler, and the
     * throwable it returns is what callers of any API receive.
     */
    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }
}
