/*
 * Injects the DataLayer into PeriodDramaAnalyseDirector by writing its mDataLayer field directly
 * from the provider. That field must therefore stay non-private, and this class must stay in the
 * director's package.
 */
package com.nd.ele.android.exp.period.vp.analyse;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Hand-written in the shape Dagger 2.2 generates (no annotation processor).
 */
public final class PeriodDramaAnalyseDirector_MembersInjector implements MembersInjector<PeriodDramaAnalyseDirector> {
  private final Provider<DataLayer> mDataLayerProvider;

  public PeriodDramaAnalyseDirector_MembersInjector(Provider<DataLayer> mDataLayerProvider) {
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  public static MembersInjector<PeriodDramaAnalyseDirector> create(Provider<DataLayer> mDataLayerProvider) {
    return new PeriodDramaAnalyseDirector_MembersInjector(mDataLayerProvider);
  }

  @Override
  public void injectMembers(PeriodDramaAnalyseDirector instance) {
    // A null director fails before the provider is asked. Each injection calls the provider again
    // instead of reusing an earlier value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataLayer = mDataLayerProvider.get();
  }
}
