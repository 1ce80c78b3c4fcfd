package com.nd.component;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.generate.GeneratedJsonFactory;
import com.nd.smartcan.datalayer.manager.SdkManager;

import billing.BillingKvProvider;

/**
 * The app: hands AppFactory the generated configuration tables and initialises it, which creates
 * and initialises the components the tables list.
 */
public class ContainerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.sharedManager().setApp(this);
        AppFactory.instance().setJsonFactory(new GeneratedJsonFactory());
        BillingKvProvider.register(AppFactory.instance().getDataCenter());
        AppFactory.instance().init(new AppFactoryConfig.Builder(this).build());
    }
}
