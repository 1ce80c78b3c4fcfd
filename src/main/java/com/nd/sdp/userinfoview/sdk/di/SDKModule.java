/*
 * Supplies the SDK graph's logger, application context, cache expiry and current user id, each
 * read from a platform or SDK singleton.
 */
package com.nd.sdp.userinfoview.sdk.di;

import android.content.Context;

import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.UIVSInstance;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SDKModule {

    @Provides
    @Singleton
    public ILog getILog() {
        // Scoped @Singleton, so one logger per component, tagged with this package's name and the
        // build type EntLog gives for "master".
        return EntLog.instance().get(SDKModule.class.getPackage().getName(), "UIVSDK",
                EntLog.getBuildType("master"));
    }

    @Provides
    @AppContext
    @Singleton
    public Context getAppContext() {
        return AppFactory.instance().getApplicationContext();
    }

    /**
     * Unscoped: each provider built takes the expiry UIVSInstance holds at that time.
     */
    @Provides
    @InvalidDuration
    public long getInvalidDuration() {
        return UIVSInstance.instance().getCacheExpirationSecond();
    }

    /**
     * Unscoped: each request for the id asks UCManager for the user signed in at that moment.
     */
    @Provides
    public long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
