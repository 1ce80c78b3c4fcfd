/*
 * Implements Dagger's MembersInjector for BaseManager: it keeps one Provider per injected field
 * and, in injectMembers, asks each provider for a value and stores it in the matching field. The
 * constructor and the create factory only capture the providers; nothing is fetched until
 * injectMembers runs, and each injection asks the providers again, so whether managers share an
 * API instance depends on the providers' bindings. Field and provider order follow BaseManager's
 * declarations, and a new @Inject field there needs a matching provider, constructor argument and
 * assignment here.
 */
package com.nd.ele.android.exp.data.service.manager;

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

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {
  private final Provider<PkApi> mPkApiProvider;
  private final Provider<PkGatewayApi> mPkGatewayApiProvider;
  private final Provider<PeriodApi> mPeriodApiProvider;
  private final Provider<PeriodGatewayApi> mPeriodGatewayApiProvider;
  private final Provider<ResourceApi> mResourceApiProvider;
  private final Provider<ExamApi> mExamApiProvider;
  private final Provider<AnswerApi> mAnswerApiProvider;
  private final Provider<MarkApi> mMarkApiProvider;
  private final Provider<WqApi> mWqApiProvider;
  private final Provider<WqGatewayApi> mWqGatewayApiProvider;
  private final Provider<RestAdapter.Log> mLogProvider;

  /**
   * Every parameter has a different type, so passing the providers in the wrong order fails to
   * compile rather than wiring a field to the wrong API.
   */
  public BaseManager_MembersInjector(
      Provider<PkApi> mPkApiProvider,
      Provider<PkGatewayApi> mPkGatewayApiProvider,
      Provider<PeriodApi> mPeriodApiProvider,
      Provider<PeriodGatewayApi> mPeriodGatewayApiProvider,
      Provider<ResourceApi> mResourceApiProvider,
      Provider<ExamApi> mExamApiProvider,
      Provider<AnswerApi> mAnswerApiProvider,
      Provider<MarkApi> mMarkApiProvider,
      Provider<WqApi> mWqApiProvider,
      Provider<WqGatewayApi> mWqGatewayApiProvider,
      Provider<RestAdapter.Log> mLogProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when injectMembers calls get on it.
    assert mPkApiProvider != null;
    this.mPkApiProvider = mPkApiProvider;
    assert mPkGatewayApiProvider != null;
    this.mPkGatewayApiProvider = mPkGatewayApiProvider;
    assert mPeriodApiProvider != null;
    this.mPeriodApiProvider = mPeriodApiProvider;
    assert mPeriodGatewayApiProvider != null;
    this.mPeriodGatewayApiProvider = mPeriodGatewayApiProvider;
    assert mResourceApiProvider != null;
    this.mResourceApiProvider = mResourceApiProvider;
    assert mExamApiProvider != null;
    this.mExamApiProvider = mExamApiProvider;
    assert mAnswerApiProvider != null;
    this.mAnswerApiProvider = mAnswerApiProvider;
    assert mMarkApiProvider != null;
    this.mMarkApiProvider = mMarkApiProvider;
    assert mWqApiProvider != null;
    this.mWqApiProvider = mWqApiProvider;
    assert mWqGatewayApiProvider != null;
    this.mWqGatewayApiProvider = mWqGatewayApiProvider;
    assert mLogProvider != null;
    this.mLogProvider = mLogProvider;
  }

  @Override
  public void injectMembers(BaseManager instance) {
    // Checked before any provider is called, so a null target fails at once with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in field order; if one throws, the fields before it stay assigned and
    // those after it keep their earlier values, null for a new manager.
    instance.mPkApi = mPkApiProvider.get();
    instance.mPkGatewayApi = mPkGatewayApiProvider.get();
    instance.mPeriodApi = mPeriodApiProvider.get();
    instance.mPeriodGatewayApi = mPeriodGatewayApiProvider.get();
    instance.mResourceApi = mResourceApiProvider.get();
    instance.mExamApi = mExamApiProvider.get();
    instance.mAnswerApi = mAnswerApiProvider.get();
    instance.mMarkApi = mMarkApiProvider.get();
    instance.mWqApi = mWqApiProvider.get();
    instance.mWqGatewayApi = mWqGatewayApiProvider.get();
    instance.mLog = mLogProvider.get();
  }

  /**
   * Static factory that only forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<BaseManager> create(
      Provider<PkApi> mPkApiProvider,
      Provider<PkGatewayApi> mPkGatewayApiProvider,
      Provider<PeriodApi> mPeriodApiProvider,
      Provider<PeriodGatewayApi> mPeriodGatewayApiProvider,
      Provider<ResourceApi> mResourceApiProvider,
      Provider<ExamApi> mExamApiProvider,
      Provider<AnswerApi> mAnswerApiProvider,
      Provider<MarkApi> mMarkApiProvider,
      Provider<WqApi> mWqApiProvider,
      Provider<WqGatewayApi> mWqGatewayApiProvider,
      Provider<RestAdapter.Log> mLogProvider) {
    return new BaseManager_MembersInjector(
        mPkApiProvider,
        mPkGatewayApiProvider,
        mPeriodApiProvider,
        mPeriodGatewayApiProvider,
        mResourceApiProvider,
        mExamApiProvider,
        mAnswerApiProvider,
        mMarkApiProvider,
        mWqApiProvider,
        mWqGatewayApiProvider,
        mLogProvider);
  }
}
