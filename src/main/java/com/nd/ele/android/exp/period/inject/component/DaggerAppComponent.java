/*
 * Builds the periodic module's component on top of a DataComponent. The Builder requires the data
 * component, and initialize wraps it in a provider that asks it for the DataLayer on every call.
 * That one provider feeds both getDataLayer and the members injector for
 * PeriodDramaAnalyseDirector. Nothing is cached, so each lookup or injection gets whatever the
 * data component returns at that moment.
 */
package com.nd.ele.android.exp.period.inject.component;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.analyse.PeriodDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.analyse.PeriodDramaAnalyseDirector_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written in the shape Dagger 2.2 generates for AppComponent (no annotation processor).
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<DataLayer> getDataLayerProvider;
  private MembersInjector<PeriodDramaAnalyseDirector> periodDramaAnalyseDirectorMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // If the data component returns a null DataLayer, Preconditions.checkNotNull throws a
    // NullPointerException here instead of passing null on to callers.
    this.getDataLayerProvider = new Factory<DataLayer>() {
      private final DataComponent dataComponent = builder.dataComponent;

      @Override
      public DataLayer get() {
        return Preconditions.checkNotNull(dataComponent.getDataLayer(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.periodDramaAnalyseDirectorMembersInjector = PeriodDramaAnalyseDirector_MembersInjector.create(getDataLayerProvider);
  }

  @Override
  public void inject(PeriodDramaAnalyseDirector director) {
    periodDramaAnalyseDirectorMembersInjector.injectMembers(director);
  }

  @Override
  public DataLayer getDataLayer() {
    return getDataLayerProvider.get();
  }

  public static final class Builder {
    private DataComponent dataComponent;

    private Builder() {
    }

    public AppComponent build() {
      // Building without calling dataComponent(...) fails at once. dataComponent itself rejects
      // null, so every built instance has a data component.
      if (dataComponent == null) {
        throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
