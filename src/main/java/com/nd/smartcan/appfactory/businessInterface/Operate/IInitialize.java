/*
 * AppFactory's init sequence: init with or without given component entries, hooks before and after
 * the build, an after-init step given the start time, and reading the language before init.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.List;

public interface IInitialize {

    void init(AppFactoryConfig configuration);

    void init(AppFactoryConfig configuration, List<ComponentEntry> componentEntries);

    void initializeAppFacAfter(AppFactoryConfig configuration, long start);

    String getLangBeforeInit(Context context);

    void buildBefore(AppFactoryConfig configuration);

    void buildAfter(AppFactoryConfig configuration);
}
