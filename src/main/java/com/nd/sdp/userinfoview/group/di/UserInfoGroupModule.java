/*
 * Supplies the three shared dependencies of the group views: the application context, the
 * `IViewManagerG` taken from the single user-info-view component, and a tagged log. Each method is
 * `@Singleton`, and the component caches its result, so every injected field receives the same
 * object.
 */
package com.nd.sdp.userinfoview.group.di;

import android.content.Context;

import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.group.BuildConfig;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserInfoGroupModule {
  public UserInfoGroupModule() {  if (Boolean.FALSE) {System.out.println(Hack.class);}
  }

  @Singleton
  @Provides
  @AppContext
  public Context getAppContext() {
    return AppFactory.instance().getApplicationContext();
  }

  @Singleton
  @Provides
  IViewManagerG managerForGroup() {
    // The group feature reuses the manager of the single-view component, so group and single views
    // share one `IViewManagerG`.
    return UserInfoViewDagger.instance.getUserInfoViewCmp().managerForGroup();
  }

  @Singleton
  @Provides
  public ILog getILog() {
    // The log name comes from the package of this module's `BuildConfig`.
    return EntLog.instance().get(BuildConfig.class.getPackage().getName(), "UIVCG",
            EntLog.getBuildType("master"));
  }
}
