/*
 * Wires the group user-info feature together: it builds providers from a `GroupViewManager.Module`
 * and a `UserInfoGroupModule`, then member injectors that fill the injected fields of
 * `GroupViewManager`, `UserInfoGroupView` and `GroupViewManager.MyRequest`. The `Builder` supplies
 * caller modules or default ones, and the constructor runs `initialize` at once, so the providers
 * exist before `manager()` or any `inject` call. Each binding is wrapped in a `ScopedProvider`,
 * which caches its first result, so repeated `get()` calls on one component return the same
 * object.
 */
package com.nd.sdp.userinfoview.group.di;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager$Module_ManagerFactory;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager$Module_ManagerImplFactory;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager$MyRequest_MembersInjector;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager_MembersInjector;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView_MembersInjector;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUserInfoGroupCmp implements UserInfoGroupCmp {
  /**
   * Resolves through `Module.manager()`, which returns the same process-wide `GroupViewManager`
   * that `managerImplProvider` yields.
   */
  private Provider<IGroupViewManager> managerProvider;

  private Provider<GroupViewManager> managerImplProvider;

  private Provider<Context> getAppContextProvider;

  private Provider<IViewManagerG> managerForGroupProvider;

  private Provider<ILog> getILogProvider;

  private MembersInjector<GroupViewManager> groupViewManagerMembersInjector;

  private MembersInjector<UserInfoGroupView> userInfoGroupViewMembersInjector;

  private MembersInjector<GroupViewManager.MyRequest> myRequestMembersInjector;

  /**
   * Only `Builder.build` reaches this constructor, so both module fields are non-null when
   * `initialize` reads them.
   */
  private DaggerUserInfoGroupCmp(Builder builder) {  if (Boolean.FALSE) {System.out.println(Hack.class);}  assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built from default modules only.
   */
  public static UserInfoGroupCmp create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: the context, `IViewManagerG` and log providers are created before
    // `groupViewManagerMembersInjector`, which captures them. `managerImplProvider` is created
    // before `userInfoGroupViewMembersInjector`. `getILogProvider` is shared by all three
    // injectors, so each one receives the same cached log.
    this.managerProvider = ScopedProvider.create(GroupViewManager$Module_ManagerFactory.create(builder.module));
    this.getAppContextProvider = ScopedProvider.create(UserInfoGroupModule_GetAppContextFactory.create(builder.userInfoGroupModule));
    this.managerForGroupProvider = ScopedProvider.create(UserInfoGroupModule_ManagerForGroupFactory.create(builder.userInfoGroupModule));
    this.getILogProvider = ScopedProvider.create(UserInfoGroupModule_GetILogFactory.create(builder.userInfoGroupModule));
    this.groupViewManagerMembersInjector = GroupViewManager_MembersInjector.create(getAppContextProvider, managerForGroupProvider, getILogProvider);
    this.managerImplProvider = ScopedProvider.create(GroupViewManager$Module_ManagerImplFactory.create(builder.module));
    this.userInfoGroupViewMembersInjector = UserInfoGroupView_MembersInjector.create(managerImplProvider, getILogProvider);
    this.myRequestMembersInjector = GroupViewManager$MyRequest_MembersInjector.create(getILogProvider);
  }

  @Override
  public IGroupViewManager manager() {
    return managerProvider.get();
  }

  @Override
  public void inject(GroupViewManager groupViewManager) {
    groupViewManagerMembersInjector.injectMembers(groupViewManager);
  }

  @Override
  public void inject(UserInfoGroupView userInfoGroupView) {
    userInfoGroupViewMembersInjector.injectMembers(userInfoGroupView);
  }

  @Override
  public void inject(GroupViewManager.MyRequest myRequest) {
    myRequestMembersInjector.injectMembers(myRequest);
  }

  public static final class Builder {
    private GroupViewManager.Module module;

    private UserInfoGroupModule userInfoGroupModule;

    private Builder() {  if (Boolean.FALSE) {System.out.println(Hack.class);}
    }

    /**
     * A module left unset, or never given through a setter, is replaced here by a fresh default
     * instance.
     */
    public UserInfoGroupCmp build() {
      if (module == null) {
        this.module = new GroupViewManager.Module();
      }
      if (userInfoGroupModule == null) {
        this.userInfoGroupModule = new UserInfoGroupModule();
      }
      return new DaggerUserInfoGroupCmp(this);
    }

    /**
     * `checkNotNull` rejects null here, so only an unset field falls back to the default in
     * `build`.
     */
    public Builder userInfoGroupModule(UserInfoGroupModule userInfoGroupModule) {
      this.userInfoGroupModule = Preconditions.checkNotNull(userInfoGroupModule);
      return this;
    }

    public Builder module(GroupViewManager.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
