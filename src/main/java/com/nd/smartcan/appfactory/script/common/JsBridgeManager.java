/*
 * Holds in a single shared instance what native code offers to web and React pages: JS modules,
 * the JS names of instantiable classes, web page menu items and page observers keyed by url. Every
 * method locks that instance, and getters hand out copies that callers can change freely.
 */
package com.nd.smartcan.appfactory.script.common;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What web and React pages get from native code: the JS modules, the classes a page may
 * instantiate, the web page menu items and the observers of web pages.
 */
public final class JsBridgeManager {

    private static final JsBridgeManager INSTANCE = new JsBridgeManager();

    private final List<IJsModule> mJsModules = new ArrayList<>();
    private final Map<String, String> mJsClasses = new LinkedHashMap<>();
    private final List<IWebViewMenuItem> mMenus = new ArrayList<>();
    private final Map<String, WebviewObserver> mObservers = new LinkedHashMap<>();

    private JsBridgeManager() {
    }

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerJsBirdge(IJsModule module) {
        // A module equal to one already held is skipped, so registration order is kept and
        // getJsModule returns the first match.
        if (module != null && !mJsModules.contains(module)) {
            mJsModules.add(module);
        }
    }

    /**
     * A copy: callers may add to it.
     */
    public synchronized List<IJsModule> getJsBridge() {
        return new ArrayList<>(mJsModules);
    }

    /**
     * The module registered under the name, or under a comma-separated list of names holding it.
     */
    public synchronized IJsModule getJsModule(String name) {
        for (IJsModule module : mJsModules) {
            // An entry name such as "sdp.a, sdp.b" is split on commas and trimmed, so it matches
            // either name; a null entry name is read as the text null.
            for (String entry : String.valueOf(module.getEntryName()).split(",")) {
                if (entry.trim().equals(name)) {
                    return module;
                }
            }
        }
        return null;
    }

    public synchronized void registerJsClass(String objName, Class<? extends IJsNewInstance> jsClass) {
        if (objName != null && jsClass != null) {
            // Only the class name is stored, and a second registration under the same JS name
            // replaces the first.
            mJsClasses.put(objName, jsClass.getName());
        }
    }

    /**
     * JS name to class name; a copy.
     */
    public synchronized Map<String, String> getRegisteredJsClass() {
        return new LinkedHashMap<>(mJsClasses);
    }

    public synchronized void regiesterMenu(IWebViewMenuItem item) {
        // Removing any item with the same id first keeps at most one menu item per id, with the
        // newest at the end.
        unRegiesterMenu(null, item.getMenuId());
        mMenus.add(item);
    }

    public synchronized void unRegiesterMenu(String who, String menuId) {
        // Walks backwards so that removing an element does not shift the ones still to be checked.
        for (int i = mMenus.size() - 1; i >= 0; i--) {
            if (menuId.equals(mMenus.get(i).getMenuId())) {
                mMenus.remove(i);
            }
        }
    }

    public synchronized List<IWebViewMenuItem> getMenus() {
        return new ArrayList<>(mMenus);
    }

    public synchronized boolean regiesterWebviewObserver(String pageUrl, WebviewObserver observer) {
        if (observer == null) {
            return false;
        }
        // One observer per url: a later registration replaces the earlier one, and only a null
        // observer is refused.
        mObservers.put(pageUrl, observer);
        return true;
    }

    public synchronized boolean unRegiesterWebviewObserver(String pageUrl) {
        return mObservers.remove(pageUrl) != null;
    }

    public synchronized WebviewObserver getWebviewObserver(String pageUrl) {
        return mObservers.get(pageUrl);
    }
}
