/*
 * Acts as a thin front to the JsBridgeManager singleton. It registers JS modules, web view menu
 * items and per-page web view observers, checking ids and page URLs before delegating. The menu
 * methods throw IllegalStateException on a blank id. The observer methods return false for an
 * empty URL without reaching the manager.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.businessInterface.Operate.IH5;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;

public class IH5Imp implements IH5 {
    private final String TAG = "IH5Imp";

    public IH5Imp() {
        // 从不执行，仅保留对Hack类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 注册js模块
     */
    @Override
    public void registerScriptMethod(IJsModule jsBridgeModule) {
        // No validation is done here; the module is passed to the bridge manager as is.
        JsBridgeManager.getInstance().registerJsBirdge(jsBridgeModule);
    }

    @Override
    public void registerWebViewMenu(IWebViewMenuItem webViewMenuItem) {
        // A null item is ignored silently. A null, empty or whitespace-only id such as "  " throws
        // before anything is registered.
        if (null != webViewMenuItem) {
            String menuId = webViewMenuItem.getMenuId();
            if (null == menuId || 0 == menuId.trim().length()) {
                throw new IllegalStateException("注册的菜单id不能为空");
            }

            JsBridgeManager.getInstance().regiesterMenu(webViewMenuItem);
        }
    }

    @Override
    public void unRegisterWebViewMenu(String who, String menuItemId) {
        // Only the id is validated; who may be null and is passed through.
        if (null == menuItemId || 0 == menuItemId.trim().length()) {
            throw new IllegalStateException("取消注册的菜单id不能为空");
        }
        Logger.w(TAG, "取消js的注册菜单who " + who + " menuId是" + menuItemId);
        JsBridgeManager.getInstance().unRegiesterMenu(who, menuItemId);
    }

    @Override
    public boolean regiesterWebviewObserver(String pageUrl, WebviewObserver webviewObserver) {
        // TextUtils.isEmpty rejects only null and "". A URL of spaces still reaches the manager,
        // and a null observer is not checked.
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }

        return JsBridgeManager.getInstance().regiesterWebviewObserver(pageUrl, webviewObserver);
    }

    @Override
    public boolean unRegiesterWebviewObserver(String pageUrl) {
        // The same empty-URL rule as registration applies, so false can mean either an empty URL
        // or the manager's own failure.
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }

        return JsBridgeManager.getInstance().unRegiesterWebviewObserver(pageUrl);
    }

}
