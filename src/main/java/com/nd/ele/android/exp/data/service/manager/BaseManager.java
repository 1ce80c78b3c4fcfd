/*
 * Base for the service managers: it holds one instance of each REST API interface plus a Retrofit
 * log, all filled by field injection, and exposes them through getters. The constructor injects
 * itself through the DataComponent singleton, so a subclass created with new has every field set
 * before its own constructor body runs. Subclasses reach their endpoints only through these
 * getters.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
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

import javax.inject.Inject;

import retrofit.RestAdapter;

public class BaseManager {

    /**
     * Fields are package-private rather than private so the members injector in this package can
     * assign them directly.
     */
    @Inject
    PkApi mPkApi;

    @Inject
    PkGatewayApi mPkGatewayApi;

    @Inject
    PeriodApi mPeriodApi;

    @Inject
    PeriodGatewayApi mPeriodGatewayApi;

    @Inject
    ResourceApi mResourceApi;

    @Inject
    ExamApi mExamApi;

    @Inject
    AnswerApi mAnswerApi;

    @Inject
    MarkApi mMarkApi;

    @Inject
    WqApi mWqApi;

    @Inject
    WqGatewayApi mWqGatewayApi;

    @Inject
    RestAdapter.Log mLog;

    /**
     * Injection happens inside the constructor, so DataComponent.Instance must already hold a
     * component before any manager is created.
     */
    public BaseManager() {
        DataComponent.Instance.get().inject(this);
    }

    public PkApi getPkApi() {
        return mPkApi;
    }

    public PkGatewayApi getPkGatewayApi() {
        return mPkGatewayApi;
    }

    public PeriodApi getPeriodApi() {
        return mPeriodApi;
    }

    public PeriodGatewayApi getPeriodGatewayApi() {
        return mPeriodGatewayApi;
    }

    public ResourceApi getResourceApi() {
        return mResourceApi;
    }

    public ExamApi getExamApi() {
        return mExamApi;
    }

    public AnswerApi getAnswerApi() {
        return mAnswerApi;
    }

    public MarkApi getMarkApi() {
        return mMarkApi;
    }

    public WqApi getWqApi() {
        return mWqApi;
    }

    public WqGatewayApi getWqGatewayApi() {
        return mWqGatewayApi;
    }

    /**
     * Writes through the injected Retrofit log, the same RestAdapter.Log type Retrofit uses for
     * its request logging.
     */
    public void log(String msg) {
        mLog.log(msg);
    }

}
