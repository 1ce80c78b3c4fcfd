/*
 * Assorted services: life-cycle observers (optionally only for containers), checks that a
 * component or url exists, a component's data folder, and the after-sign-in step given the user id
 * and a skin-loader listener.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.android.skin.listener.ILoaderListener;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;

public interface ITool {

    boolean registerLifeCycleObserver(IActivityLifeCycle observer);

    boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean bOnlyForContainer);

    boolean unRegisterLifeCycleObserver(IActivityLifeCycle observer);

    boolean componentExist(String comId);

    boolean urlAvailable(String url);

    String getDataDir(String componentId);

    void afterLogin(long uid, ILoaderListener loaderListener);
}
