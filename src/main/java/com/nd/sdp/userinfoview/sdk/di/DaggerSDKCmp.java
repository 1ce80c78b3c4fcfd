/*
 * Builds the SDK graph once, in initialize, and then serves it. Each inject method forwards to the
 * members injector for that class, while operator, session, getAppContext and getCurrentUid read
 * providers. Providers are created in dependency order, so each one exists before the factories
 * and injectors that capture it. Dagger.getSDKCmp keeps the instance the SDK reads from; DbUtil,
 * for one, gets the current uid from it.
 */
package com.nd.sdp.userinfoview.sdk.di;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.CsSession;
import com.nd.sdp.userinfoview.sdk.CsSession$Module_SessionFactory;
import com.nd.sdp.userinfoview.sdk.CsSession_MembersInjector;
import com.nd.sdp.userinfoview.sdk.ICsSession;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.UIVSInstance_MembersInjector;
import com.nd.sdp.userinfoview.sdk.UIVSOperator;
import com.nd.sdp.userinfoview.sdk.UIVSOperator$Module_GetIUIVSOperatorFactory;
import com.nd.sdp.userinfoview.sdk.UIVSOperator_MembersInjector;
import com.nd.sdp.userinfoview.sdk.cache.CacheDao;
import com.nd.sdp.userinfoview.sdk.cache.CacheDao$Module_DbDaoFactory;
import com.nd.sdp.userinfoview.sdk.cache.CacheDao_MembersInjector;
import com.nd.sdp.userinfoview.sdk.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.dao.UserInfoViewDao;
import com.nd.sdp.userinfoview.sdk.dao.UserInfoViewDao_MembersInjector;
import com.nd.sdp.userinfoview.sdk.db.DbDao;
import com.nd.sdp.userinfoview.sdk.db.DbDao$Module_DbDaoFactory;
import com.nd.sdp.userinfoview.sdk.db.DbHandler;
import com.nd.sdp.userinfoview.sdk.db.DbHandler_MembersInjector;
import com.nd.sdp.userinfoview.sdk.db.DbHelper_Factory;
import com.nd.sdp.userinfoview.sdk.db.IDbDao;
import com.nd.sdp.userinfoview.sdk.interceptor.IInterceptor;
import com.nd.sdp.userinfoview.sdk.interceptor.Interceptor;
import com.nd.sdp.userinfoview.sdk.interceptor.Interceptor$Module_InterceptorFactory;
import com.nd.sdp.userinfoview.sdk.interceptor.Interceptor_MembersInjector;
import com.nd.sdp.userinfoview.sdk.provider.CacheProvider;
import com.nd.sdp.userinfoview.sdk.provider.CacheProvider_MembersInjector;
import com.nd.sdp.userinfoview.sdk.provider.DbProvider;
import com.nd.sdp.userinfoview.sdk.provider.DbProvider_MembersInjector;
import com.nd.sdp.userinfoview.sdk.provider.NetProvider;
import com.nd.sdp.userinfoview.sdk.provider.NetProvider_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component wiring of the SDK graph. Scoped bindings are built on first use and then kept for the
 * life of this component.
 */
public final class DaggerSDKCmp implements SDKCmp {
  /**
   * Scoped, so every injector that takes a log shares one ILog; that is all of them except those
   * of CacheDao and CacheProvider.
   */
  private Provider<ILog> getILogProvider;
  private Provider<Context> getAppContextProvider;
  private MembersInjector<CsSession> csSessionMembersInjector;
  private MembersInjector<UIVSInstance> uIVSInstanceMembersInjector;
  private MembersInjector<UIVSOperator> uIVSOperatorMembersInjector;
  private MembersInjector<CacheDao> cacheDaoMembersInjector;
  private MembersInjector<UserInfoViewDao> userInfoViewDaoMembersInjector;
  /**
   * Raw and not wrapped in ScopedProvider, so each DbHandler injection gets a new DbHelper from
   * DbHelper_Factory.
   */
  @SuppressWarnings("rawtypes")
  private Provider dbHelperProvider;
  private MembersInjector<DbHandler> dbHandlerMembersInjector;
  private MembersInjector<Interceptor> interceptorMembersInjector;
  /**
   * Holds the ICacheDao from CacheDao.Module, shared by the CacheProvider, DbProvider and
   * NetProvider injectors; dbDaoProvider2 holds the IDbDao.
   */
  private Provider<ICacheDao> dbDaoProvider;
  /**
   * Not wrapped in ScopedProvider, unlike the two DAOs, so this component never keeps the duration
   * it returns.
   */
  private Provider<Long> getInvalidDurationProvider;
  private MembersInjector<CacheProvider> cacheProviderMembersInjector;
  private Provider<IDbDao> dbDaoProvider2;
  private MembersInjector<DbProvider> dbProviderMembersInjector;
  private Provider<IInterceptor> interceptorProvider;
  private MembersInjector<NetProvider> netProviderMembersInjector;
  private Provider<IUIVSOperator> getIUIVSOperatorProvider;
  private Provider<ICsSession> sessionProvider;
  /**
   * Not scoped either, so getCurrentUid goes back to this factory on every call rather than
   * keeping the first uid.
   */
  private Provider<Long> getCurrentUidProvider;

  /**
   * initialize runs here, so every provider and injector exists before any method of the component
   * can be called.
   */
  private DaggerSDKCmp(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() with nothing set on the builder.
   */
  public static SDKCmp create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Log and context come first because most factories and injectors below capture them;
    // ScopedProvider keeps the first value it returns.
    this.getILogProvider = ScopedProvider.create(SDKModule_GetILogFactory.create(builder.sDKModule));
    this.getAppContextProvider =
        ScopedProvider.create(SDKModule_GetAppContextFactory.create(builder.sDKModule));
    this.csSessionMembersInjector =
        CsSession_MembersInjector.create(getAppContextProvider, getILogProvider);
    this.uIVSInstanceMembersInjector = UIVSInstance_MembersInjector.create(getILogProvider);
    this.uIVSOperatorMembersInjector = UIVSOperator_MembersInjector.create(getILogProvider);
    this.cacheDaoMembersInjector = CacheDao_MembersInjector.create(getAppContextProvider);
    this.userInfoViewDaoMembersInjector = UserInfoViewDao_MembersInjector.create(getILogProvider);
    // DbHelper_Factory takes the scoped context provider, so every DbHelper it builds gets the
    // same application context.
    this.dbHelperProvider = DbHelper_Factory.create(getAppContextProvider);
    this.dbHandlerMembersInjector =
        DbHandler_MembersInjector.create(getILogProvider, dbHelperProvider);
    this.interceptorMembersInjector =
        Interceptor_MembersInjector.create(getAppContextProvider, getILogProvider);
    // builder.module3 is CacheDao.Module; the scoped ICacheDao it gives must exist before the
    // provider injectors below capture it.
    this.dbDaoProvider = ScopedProvider.create(CacheDao$Module_DbDaoFactory.create(builder.module3));
    this.getInvalidDurationProvider = SDKModule_GetInvalidDurationFactory.create(builder.sDKModule);
    this.cacheProviderMembersInjector =
        CacheProvider_MembersInjector.create(dbDaoProvider, getInvalidDurationProvider);
    // builder.module4 is DbDao.Module; this scoped IDbDao goes only to the DbProvider and
    // NetProvider injectors.
    this.dbDaoProvider2 = ScopedProvider.create(DbDao$Module_DbDaoFactory.create(builder.module4));
    // DbProvider gets the log, the IDbDao, the ICacheDao and the invalid duration, in that order.
    this.dbProviderMembersInjector =
        DbProvider_MembersInjector.create(
            getILogProvider, dbDaoProvider2, dbDaoProvider, getInvalidDurationProvider);
    // The interceptor from module5 is scoped and reaches only NetProvider, which also gets both
    // DAOs but no duration.
    this.interceptorProvider =
        ScopedProvider.create(Interceptor$Module_InterceptorFactory.create(builder.module5));
    this.netProviderMembersInjector =
        NetProvider_MembersInjector.create(
            getILogProvider, dbDaoProvider2, dbDaoProvider, interceptorProvider);
    // Scoped, so operator() returns the same IUIVSOperator on every call; session() below works
    // the same way.
    this.getIUIVSOperatorProvider =
        ScopedProvider.create(UIVSOperator$Module_GetIUIVSOperatorFactory.create(builder.module2));
    this.sessionProvider = ScopedProvider.create(CsSession$Module_SessionFactory.create(builder.module));
    this.getCurrentUidProvider = SDKModule_GetCurrentUidFactory.create(builder.sDKModule);
  }

  /**
   * Each inject method only forwards to the matching members injector built in initialize.
   */
  @Override
  public void inject(CsSession csSession) {
    csSessionMembersInjector.injectMembers(csSession);
  }

  @Override
  public void inject(UIVSInstance uivsInstance) {
    uIVSInstanceMembersInjector.injectMembers(uivsInstance);
  }

  @Override
  public void inject(UIVSOperator uivsOperator) {
    uIVSOperatorMembersInjector.injectMembers(uivsOperator);
  }

  @Override
  public void inject(CacheDao cacheDao) {
    cacheDaoMembersInjector.injectMembers(cacheDao);
  }

  @Override
  public void inject(UserInfoViewDao userInfoViewDao) {
    userInfoViewDaoMembersInjector.injectMembers(userInfoViewDao);
  }

  @Override
  public void inject(DbHandler dbHandler) {
    dbHandlerMembersInjector.injectMembers(dbHandler);
  }

  @Override
  public void inject(Interceptor interceptor) {
    interceptorMembersInjector.injectMembers(interceptor);
  }

  @Override
  public void inject(CacheProvider cacheProvider) {
    cacheProviderMembersInjector.injectMembers(cacheProvider);
  }

  @Override
  public void inject(DbProvider dbProvider) {
    dbProviderMembersInjector.injectMembers(dbProvider);
  }

  @Override
  public void inject(NetProvider netProvider) {
    netProviderMembersInjector.injectMembers(netProvider);
  }

  @Override
  public IUIVSOperator operator() {
    return getIUIVSOperatorProvider.get();
  }

  @Override
  public ICsSession session() {
    return sessionProvider.get();
  }

  @Override
  public Context getAppContext() {
    return getAppContextProvider.get();
  }

  /**
   * Unboxes the provider's Long, so a null uid would throw NullPointerException here.
   */
  @Override
  public long getCurrentUid() {
    return getCurrentUidProvider.get();
  }

  /**
   * Holds the modules until build. Only SDKModule has a setter, so the other five always come from
   * build's defaults.
   */
  public static final class Builder {
    private CsSession.Module module;
    private UIVSOperator.Module module2;
    private CacheDao.Module module3;
    private DbDao.Module module4;
    private Interceptor.Module module5;
    private SDKModule sDKModule;

    private Builder() {
    }

    /**
     * Any module not supplied is created with its no-arg constructor.
     */
    public SDKCmp build() {
      if (module == null) {
        this.module = new CsSession.Module();
      }
      if (module2 == null) {
        this.module2 = new UIVSOperator.Module();
      }
      if (module3 == null) {
        this.module3 = new CacheDao.Module();
      }
      if (module4 == null) {
        this.module4 = new DbDao.Module();
      }
      if (module5 == null) {
        this.module5 = new Interceptor.Module();
      }
      if (sDKModule == null) {
        this.sDKModule = new SDKModule();
      }
      return new DaggerSDKCmp(this);
    }

    public Builder sDKModule(SDKModule sDKModule) {
      // A null module is refused at once with NullPointerException instead of being quietly
      // replaced by build's default.
      this.sDKModule = Preconditions.checkNotNull(sDKModule);
      return this;
    }
  }
}
