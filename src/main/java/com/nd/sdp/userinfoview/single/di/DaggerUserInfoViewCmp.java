/*
 * Wires the single-view user-info component: the builder supplies a default for each module left
 * unset, and initialize turns module factories into scoped providers and member injectors. Each
 * scoped provider creates its object on the first get and returns that same object afterwards, so
 * one component instance shares one log, buffer, operator, session and so on across everything it
 * injects. The public accessors hand out those shared objects, and the inject methods fill the
 * fields of objects created elsewhere. Build the component before any inject call, since the
 * injectors only exist after initialize.
 */
package com.nd.sdp.userinfoview.single.di;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.ICsSession;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG$Module_VFactory;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer$Module_BufferFactory;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageFetcher;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageFetcher_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageGlideModule;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageGlideModule_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.name.INameCache;
import com.nd.sdp.userinfoview.single.internal.name.NameCache;
import com.nd.sdp.userinfoview.single.internal.name.NameCache$Module_CacheFactory;
import com.nd.sdp.userinfoview.single.internal.name.NameCache_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;
import com.nd.sdp.userinfoview.single.internal.view.ViewImpl;
import com.nd.sdp.userinfoview.single.internal.view.ViewImpl_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager$Module_ManagerFactory;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager$Module_ManagerInternalFactory;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory$Module_FactoryFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleName;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleName_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUserInfoViewCmp implements UserInfoViewCmp {
  private Provider<IUserInfoViewManager> managerProvider;
  private Provider<IViewManagerG> vProvider;
  private Provider<ILog> getILogProvider;
  private Provider<IBuffer> bufferProvider;
  private Provider<Context> getAppContextProvider;
  private Provider<IUIVSOperator> operatorProvider;
  private MembersInjector<ViewManager> viewManagerMembersInjector;
  private Provider<IUserInfoViewManagerInternal> managerInternalProvider;
  private Provider<IFactory> factoryProvider;
  private MembersInjector<ViewImpl> viewImplMembersInjector;
  private Provider<ICsSession> sessionProvider;
  private MembersInjector<DentryImageFetcher> dentryImageFetcherMembersInjector;
  private Provider<INameCache> cacheProvider;
  private MembersInjector<ParticleName> particleNameMembersInjector;
  private MembersInjector<ViewManagerG> viewManagerGMembersInjector;
  private MembersInjector<NameCache> nameCacheMembersInjector;
  private MembersInjector<Buffer> bufferMembersInjector;
  private MembersInjector<DentryImageGlideModule> dentryImageGlideModuleMembersInjector;

  /**
   * Construction happens only through Builder.build, which guarantees every module field is
   * non-null before initialize reads it.
   */
  private DaggerUserInfoViewCmp(Builder builder) {
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static UserInfoViewCmp create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both managerProvider and managerInternalProvider come from the same ViewManager module, but
    // are separate scoped providers, each caching its own result.
    this.managerProvider =
        ScopedProvider.create(ViewManager$Module_ManagerFactory.create(builder.module));
    this.vProvider = ScopedProvider.create(ViewManagerG$Module_VFactory.create(builder.module2));
    this.getILogProvider =
        ScopedProvider.create(UserInfoViewModule_GetILogFactory.create(builder.userInfoViewModule));
    this.bufferProvider =
        ScopedProvider.create(Buffer$Module_BufferFactory.create(builder.module3));
    this.getAppContextProvider =
        ScopedProvider.create(
            UserInfoViewModule_GetAppContextFactory.create(builder.userInfoViewModule));
    this.operatorProvider =
        ScopedProvider.create(UserInfoViewModule_OperatorFactory.create(builder.userInfoViewModule));
    // Every injector shares the same scoped log, buffer, context and operator providers, so all
    // injected objects see one instance of each per component.
    this.viewManagerMembersInjector =
        ViewManager_MembersInjector.create(
            getILogProvider, bufferProvider, getAppContextProvider, operatorProvider);
    this.managerInternalProvider =
        ScopedProvider.create(ViewManager$Module_ManagerInternalFactory.create(builder.module));
    this.factoryProvider =
        ScopedProvider.create(Factory$Module_FactoryFactory.create(builder.module4));
    this.viewImplMembersInjector =
        ViewImpl_MembersInjector.create(managerInternalProvider, factoryProvider);
    this.sessionProvider =
        ScopedProvider.create(UserInfoViewModule_SessionFactory.create(builder.userInfoViewModule));
    this.dentryImageFetcherMembersInjector =
        DentryImageFetcher_MembersInjector.create(getILogProvider, sessionProvider);
    this.cacheProvider = ScopedProvider.create(NameCache$Module_CacheFactory.create(builder.module5));
    this.particleNameMembersInjector = ParticleName_MembersInjector.create(cacheProvider);
    this.viewManagerGMembersInjector =
        ViewManagerG_MembersInjector.create(
            getILogProvider,
            getAppContextProvider,
            factoryProvider,
            bufferProvider,
            operatorProvider);
    this.nameCacheMembersInjector = NameCache_MembersInjector.create(getILogProvider);
    this.bufferMembersInjector =
        Buffer_MembersInjector.create(
            getILogProvider, operatorProvider, managerInternalProvider, vProvider);
    this.dentryImageGlideModuleMembersInjector =
        DentryImageGlideModule_MembersInjector.create(getILogProvider);
  }

  @Override
  public IUserInfoViewManager manager() {
    return managerProvider.get();
  }

  @Override
  public IViewManagerG managerForGroup() {
    return vProvider.get();
  }

  @Override
  public ILog iLog() {
    return getILogProvider.get();
  }

  @Override
  public void inject(ViewManager viewManager) {
    viewManagerMembersInjector.injectMembers(viewManager);
  }

  @Override
  public void inject(ViewImpl view) {
    viewImplMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(DentryImageFetcher dentryImageFetcher) {
    dentryImageFetcherMembersInjector.injectMembers(dentryImageFetcher);
  }

  @Override
  public void inject(ParticleName particleName) {
    particleNameMembersInjector.injectMembers(particleName);
  }

  @Override
  public void inject(ViewManagerG viewManagerForGroup) {
    viewManagerGMembersInjector.injectMembers(viewManagerForGroup);
  }

  @Override
  public void inject(NameCache nameCache) {
    nameCacheMembersInjector.injectMembers(nameCache);
  }

  @Override
  public void inject(Buffer buffer) {
    bufferMembersInjector.injectMembers(buffer);
  }

  @Override
  public void inject(DentryImageGlideModule dentryImageGlideModule) {
    dentryImageGlideModuleMembersInjector.injectMembers(dentryImageGlideModule);
  }

  public static final class Builder {
    private ViewManager.Module module;
    private ViewManagerG.Module module2;
    private Buffer.Module module3;
    private Factory.Module module4;
    private NameCache.Module module5;
    private UserInfoViewModule userInfoViewModule;

    private Builder() {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    /**
     * Modules set through the setters are kept, and only unset ones are created with their
     * no-argument constructors.
     */
    public UserInfoViewCmp build() {
      if (module == null) {
        this.module = new ViewManager.Module();
      }
      if (module2 == null) {
        this.module2 = new ViewManagerG.Module();
      }
      if (userInfoViewModule == null) {
        this.userInfoViewModule = new UserInfoViewModule();
      }
      if (module3 == null) {
        this.module3 = new Buffer.Module();
      }
      if (module4 == null) {
        this.module4 = new Factory.Module();
      }
      if (module5 == null) {
        this.module5 = new NameCache.Module();
      }
      return new DaggerUserInfoViewCmp(this);
    }

    /**
     * Overloads are picked by the module's static type, and null is refused with a
     * NullPointerException before it can be stored.
     */
    public Builder userInfoViewModule(UserInfoViewModule userInfoViewModule) {
      this.userInfoViewModule = Preconditions.checkNotNull(userInfoViewModule);
      return this;
    }

    public Builder module(Buffer.Module module) {
      this.module3 = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder module(ViewManager.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder module(NameCache.Module module) {
      this.module5 = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder module(Factory.Module module) {
      this.module4 = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder module(ViewManagerG.Module module) {
      this.module2 = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
