/*
 * Fills the three injected fields of a `GroupViewManager` from providers captured at construction.
 * `injectMembers` sets all three together, while the static helpers each set one field from a
 * given provider. With the scoped providers built in `DaggerUserInfoGroupCmp`, every injected
 * manager receives the same context, `IViewManagerG` and log.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupViewManager_MembersInjector implements MembersInjector<GroupViewManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<IViewManagerG> mIViewManagerGProvider;

  private final Provider<ILog> mILogProvider;

  public GroupViewManager_MembersInjector(Provider<Context> mContextProvider, Provider<IViewManagerG> mIViewManagerGProvider, Provider<ILog> mILogProvider) {
    // These checks only run when Java assertions are enabled; otherwise null providers are stored
    // and fail later, at `get()`.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mIViewManagerGProvider != null;
    this.mIViewManagerGProvider = mIViewManagerGProvider;
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    if (Boolean.FALSE) {System.out.println(Hack.class);}
  }

  public static MembersInjector<GroupViewManager> create(Provider<Context> mContextProvider, Provider<IViewManagerG> mIViewManagerGProvider, Provider<ILog> mILogProvider) {
    return new GroupViewManager_MembersInjector(mContextProvider, mIViewManagerGProvider, mILogProvider);
  }

  @Override
  public void injectMembers(GroupViewManager instance) {
    // A null target is rejected before any provider is queried, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
    instance.mIViewManagerG = mIViewManagerGProvider.get();
    instance.mILog = mILogProvider.get();
  }

  /**
   * The single-field helpers do no null check, so a null instance throws a `NullPointerException`
   * at the field write.
   */
  public static void injectMContext(GroupViewManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMIViewManagerG(GroupViewManager instance, Provider<IViewManagerG> mIViewManagerGProvider) {
    instance.mIViewManagerG = mIViewManagerGProvider.get();
  }

  public static void injectMILog(GroupViewManager instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
