/*
 * Dagger module that supplies the application context, the SDK's operator and session, and a
 * logger to the single-view component, each marked singleton so the component caches the first
 * result.
 */
package com.nd.sdp.userinfoview.single.di;

import android.content.Context;

import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.ICsSession;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.single.BuildConfig;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserInfoViewModule {

    public UserInfoViewModule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Provides
    @AppContext
    @Singleton
    public Context getAppContext() {
        return AppFactory.instance().getApplicationContext();
    }

    @Provides
    @Singleton
    IUIVSOperator operator() {
        // Both operator and session delegate to the SDK's component in Dagger.instance, so that
        // component must already exist when these are first requested.
        return Dagger.instance.getSDKCmp().operator();
    }

    @Provides
    @Singleton
    ICsSession session() {
        return Dagger.instance.getSDKCmp().session();
    }

    @Provides
    @Singleton
    public ILog getILog() {
        // The logger is keyed by BuildConfig's package name and the "UIVCS" tag, with its build
        // type derived from the build branch.
        EntLog entLog = EntLog.instance();
        ILog iLog = entLog.get(BuildConfig.class.getPackage().getName(),
                                      "UIVCS",
                                      EntLog.getBuildType(BuildConfig.mSdpBuildBranch));
        return iLog;
    }
}
