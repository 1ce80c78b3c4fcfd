package com.nd.smartcan.appfactory.script.react;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 用于跳转react页面的URI解析工具
 */
public class ReactUri {

    private URI mUri;

    public ReactUri(PageUri uri) {
        mUri = uri.getURI();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ReactUri(String pageUrl){
        try {
            mUri = new URI(pageUrl);
        } catch (URISyntaxException e) {
            Logger.e("ReactUri","传入的protocolUrl无法转成URI : " + pageUrl);
            mUri = null;
        }
    }

    /**
     * 获取页面名称
     */
    public String getPageName() {
        String pageName;
        if (null == mUri) {
            pageName = null;
        } else {
            String path = mUri.getPath();
            // A null path, as an opaque URI gives, or a path without any slash, is rejected. For
            // example, /home/index gives index, and /home/ gives an empty name, which callers then
            // treat as invalid.
            if (TextUtils.isEmpty(path) || path.lastIndexOf("/") == -1) {
                Logger.e(this.getClass(), mUri.toString() + " is a invalid uri");
                pageName = null;
            } else {
                if(path.lastIndexOf("/") != -1)
                    pageName = path.substring(path.lastIndexOf("/") + 1);
                else
                    pageName = path;
            }
        }
        return pageName;
    }

    /**
     * 获取bundle包名实际绝对地址，assets//
     */
    public String getBundleUri(Context context, String componentName) {

        String bundleUri = null;

        if (null == mUri) {
            return bundleUri;
        } else {
            // Uses the same component lookup with type 1 as
            // ReactContainActivity.getContextObjects.
            LightComponent lightComponent = LightAppFactory.getInstance().getLightComponentList().getItem(componentName, 1);
            String path = Path.getPath(context, componentName, lightComponent.getType(), lightComponent.getLocation(), lightComponent.getCreateTime());

            if (TextUtils.isEmpty(path)) {
                Logger.e(this.getClass(), mUri.toString() + " is not exist");
                return null;
            } else {
                String uriPath = mUri.getPath();
                if (TextUtils.isEmpty(uriPath) || uriPath.lastIndexOf("/") == -1) {
                    Logger.e(this.getClass(), mUri.toString() + " is a invalid uri");
                    return null;
                } else {
                    String name = uriPath.substring(0, uriPath.lastIndexOf("/"));
                    bundleUri = path + name + File.separator + "main.bundle";
                    if (lightComponent.getLocation() == LightComponent.Location.ASSET) {
                        bundleUri = "assets://" + bundleUri;
                    }
                }
            }
        }
        return bundleUri;
    }
}
