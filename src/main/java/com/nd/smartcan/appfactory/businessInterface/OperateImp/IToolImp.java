/*
 * Maintains the two activity lifecycle observer lists held by AppFactory, checks whether a
 * component or a URL is usable, resolves a component's data directory, and refreshes per-user
 * state after login. Observer lists are only changed here under a lock on AppFactory.class, so
 * other code touching those lists needs the same lock to stay consistent. Component lookups run
 * LazyInitUtils.initComponent on the id before searching the entries or reading the directory.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.skin.Skin;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.DynamicSkinConfig;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.Operate.ITool;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IToolImp implements ITool {
    private static final String TAG = "IToolImp";

    public IToolImp() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Adds the observer to the common list. A null observer is ignored and returns false, while a
     * blank name throws IllegalStateException. Duplicates are not checked, so registering twice
     * adds two entries.
     */
    @Override
    public boolean registerLifeCycleObserver(IActivityLifeCycle observer) {
        AppFactory.instance().checkConfiguration();
        boolean bRet = false;
        if (null != observer) {
            if (null == observer.getName() || observer.getName().trim().length() == 0) {
                throw new IllegalStateException("registerLifeCycleObserver 注册的观察者中getName不能为空");
            }
            synchronized (AppFactory.class) {
                ArrayList<IActivityLifeCycle> arr = AppFactory.instance().getCommonActivityObserverList();
                if (arr != null) {
                    arr.add(observer);
                    Logger.w(TAG, "registerLifeCycleObserver---------" + observer.getName());
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    /**
     * Removes the observer from both the container list and the common list, so the caller need
     * not know which one it joined. ArrayList.remove drops only the first match, so an observer
     * registered twice stays once. Returns true whenever either list exists, even if the observer
     * was in neither.
     */
    @Override
    public boolean unRegisterLifeCycleObserver(IActivityLifeCycle observer) {
        boolean bRet = false;
        if (observer == null) {
            return bRet;
        }
        synchronized (AppFactory.class) {
            ArrayList<IActivityLifeCycle> robotObserverList = AppFactory.instance().getContainerActivityObserverList();
            if (robotObserverList != null) {
                robotObserverList.remove(observer);
                Logger.w(TAG, "unRegisterLifeCycleObserver---------" + observer.getName());
                bRet = true;
            }
            ArrayList<IActivityLifeCycle> arr = AppFactory.instance().getCommonActivityObserverList();
            if (arr != null) {
                arr.remove(observer);
                Logger.w(TAG, "unRegisterLifeCycleObserver---------" + observer.getName());
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * bOnlyForContainer picks the list: true means the container list, and false means the same
     * common list used by the one-argument overload.
     */
    @Override
    public boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean bOnlyForContainer) {
        AppFactory.instance().checkConfiguration();
        boolean bRet = false;
        if (null != observer) {
            if (null == observer.getName() || observer.getName().trim().length() == 0) {
                throw new IllegalStateException("registerLifeCycleObserver 注册的观察者中getName不能为空");
            }
            synchronized (AppFactory.class) {
                if (bOnlyForContainer) {
                    ArrayList<IActivityLifeCycle> arr = AppFactory.instance().getContainerActivityObserverList();
                    if (arr != null) {
                        arr.add(observer);
                        Logger.w(TAG, "registerLifeCycleObserver---------" + observer.getName() + "---" + bOnlyForContainer);
                        bRet = true;
                    }
                } else {
                    ArrayList<IActivityLifeCycle> arr = AppFactory.instance().getCommonActivityObserverList();
                    if (arr != null) {
                        arr.add(observer);
                        Logger.w(TAG, "registerLifeCycleObserver---------" + observer.getName() + "---" + bOnlyForContainer);
                        bRet = true;
                    }
                }
            }
        }
        return bRet;
    }

    /**
     * The h5 widget id is reported as existing without any lookup. Otherwise each entry's id is
     * built by ProtocolUtils.getComId from its namespace and name, and true is returned at the
     * first entry that equals comId. An exception on any entry ends the search with false instead
     * of moving on to the next entry.
     */
    @Override
    public boolean componentExist(String comId) {
        boolean bRet = false;
        if (TextUtils.isEmpty(comId)) {
            Logger.e(TAG, "组件名为空");
            return bRet;
        } else if (TextUtils.equals("com.nd.apf.h5.widget", comId)) {
            Logger.e(TAG, "特殊处理:com.nd.apf.h5.widget");
            return true;
        }

        String key = "";
        LazyInitUtils.initComponent(comId);

        List<ComponentEntry> componentList = AppFactory.instance().getComponentEntries();
        for (ComponentEntry entry : componentList) {
            try {
                key = ProtocolUtils.getComId(entry.mNamespace, entry.mName);
                if (TextUtils.equals(key, comId)) {
                    return true;
                }
            } catch (Exception e) {
                Logger.e(TAG, "组件异常 key " + key + " error is " + e.getMessage());
                return bRet;
            }
        }
        Logger.e(TAG, "组件不存在");
        return bRet;
    }

    /**
     * Uses the same routing and validation as page navigation but does not navigate. Any exception
     * from either step yields false instead of propagating.
     */
    @Override
    public boolean urlAvailable(String url) {
        boolean bRet = false;
        try {
            Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
            PageUri pageUri = ProtocolUtils.goPageRoute(url, routeMap);

            bRet = AppFactory.instance().isValidPageUrl(pageUri);
        } catch (Exception e) {
            LogHandler.w(TAG, "isValidPageUrl error " + e.getMessage());
            bRet = false;
        }
        return bRet;
    }

    /**
     * A null or blank id returns null. Otherwise the component is initialised before its directory
     * is resolved against the application context.
     */
    @Override
    public String getDataDir(String componentId) {
        if (componentId == null || componentId.trim().length() == 0) {
            return null;
        } else {
            LazyInitUtils.initComponent(componentId);
            return ProtocolUtils.getDataDir(AppFactory.instance().getApplicationContext(), componentId);
        }

    }

    /**
     * The skin is reloaded only when the uid changes: the new uid is stored first, then the custom
     * skin path from DynamicSkinConfig is passed to Skin.changeSkin together with loaderListener.
     * For the same uid, onSuccess is called at once, so loaderListener must be non-null. The
     * light-component update runs in both cases.
     */
    @Override
    public void afterLogin(long uid, ILoaderListener loaderListener) {
        if (AppFactory.instance().getUid() != uid) {
            AppFactory.instance().setUid(uid);
            Context context = AppFactory.instance().getApplicationContext();
            Skin.changeSkin(context, new DynamicSkinConfig(context).getCustomSkinPath(context), loaderListener);
        } else {
            loaderListener.onSuccess();
        }

        LightAppFactory.getInstance().updateLightComponent(AppFactory.instance().getApplicationContext(), uid);
    }
}
