/*
 * Routes page requests whose protocol is "react" to ReactContainActivity. initialize binds the
 * React event center to the app factory's event manager and loads native libraries through
 * SoLoader. It swallows NoClassDefFoundError when the React classes are absent. getPage checks the
 * PageUri, resolves the page name and bundle path through ReactUri, and packs them with a debug
 * flag and the caller's parameters into an Intent held by a PageWrapper. goPage starts that Intent
 * from the caller's context, and getEventCenterManager returns the React event center, or null
 * when its class cannot be loaded.
 */
package com.nd.smartcan.appfactory.script.react;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.soloader.SoLoader;
import com.nd.android.react.wrapper.core.event.ReactEventCenterManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ReactAppManager implements IResourceProtocol {

    public ReactAppManager(AppFactoryConfig setConfiguration) {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 初始化
     *
     * @param configuration app工厂的配置信息
     */
    @Override
    public void initialize(Map<String, Object> configuration) {
        try{
            // Both calls need the React wrapper and SoLoader classes at runtime; if either is
            // missing the NoClassDefFoundError is swallowed, so initialization returns normally
            // without React support.
            ReactEventCenterManager.init(AppFactory.instance().getAppFactoryEventManger());
            SoLoader.init(AppFactory.instance().getApplicationContext(), false);
        }catch (NoClassDefFoundError e){

        }

    }

    /**
     * 转跳页面
     *
     * @param fromActivityContext 来自界面Activity的上下文
     * @param uri                 开发者定义的uri
     */
    @Override
    public void goPage(Context fromActivityContext, PageUri uri) {
        // All checks live in getPage: a null wrapper (wrong protocol, missing plugin or page,
        // unresolvable name or bundle) means no activity is started and the caller gets no error.
        PageWrapper wrapper = getPage(fromActivityContext, uri);
        if (null != wrapper) {
            Intent intent = wrapper.getIntent();
            fromActivityContext.startActivity(intent);
        }
    }

    /**
     * 带回调的页面转跳
     *
     * @param uri              开发者定义的uri
     * @param callBackListener 数据回调
     */
    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBackListener) {
    }

    /**
     * 获取页面包装类
     *
     * @param fromActivityContext 来自界面Activity的上下文
     * @param uri                 开发者定义的uri
     * @return 页面的包装类
     */
    @Override
    public PageWrapper getPage(Context fromActivityContext, PageUri uri) {

        PageWrapper pageWrapper = null;

        if (null != uri) {
            // 判断上去的protocol为react
            if ("react".equals(uri.getProtocol())) {
                String componentID = uri.getPlugin();
                String componentName = componentID;
                String pageName = uri.getPageName();
                // The plugin doubles as the component id, and both it and the page name are
                // required; if either is empty the error is logged and pageWrapper stays null.
                if (TextUtils.isEmpty(componentName) || TextUtils.isEmpty(pageName)) {
                    Logger.e(this.getClass(), "plugin and page are all necessary!");
                } else {
                    // 测试有效性
                    Intent intent = new Intent(fromActivityContext, ReactContainActivity.class);

                    // 核心路由协议数据
                    ReactUri reactUri = new ReactUri(uri);
                    String reactPageName;
                    String bundleName;
                    // The page name comes from the last path segment via ReactUri, not from
                    // uri.getPageName(); for example, a path of /sub/home yields home. The full
                    // page URL travels as the protocol_url extra.
                    if (!TextUtils.isEmpty(reactPageName = reactUri.getPageName())) {
                        intent.putExtra("protocol_url", uri.getPageUrl());
                    } else {
                        Logger.e(this.getClass(), uri.toString() + " is invalid");
                        return null;
                    }

                    // The bundle path depends on the installed light component for componentID; an
                    // empty result returns null rather than opening a page that has no bundle.
                    if (!TextUtils.isEmpty(bundleName = reactUri.getBundleUri(fromActivityContext, componentID))) {
                        intent.putExtra("bundle_name", bundleName);
                    } else {
                        Logger.e(this.getClass(), uri.toString() + " is invalid");
                        return null;
                    }

                    // is_debug is the inverse of the release setting reported by ConfigUtils.
                    if (isRelease(fromActivityContext)) {
                        intent.putExtra("is_debug", false);
                    } else {
                        intent.putExtra("is_debug", true);
                    }

                    intent.putExtra("component_id", componentName);
                    intent.putExtra("page_name", reactPageName);

                    // 所传相关参数
                    // 把ParamKey放入其中
                    ArrayList<String> paramKeyList = new ArrayList<>();

                    // param_key_list names every extra added from here on, seq first and then each
                    // param key, so the receiver can separate caller parameters from the fixed
                    // extras. A param key equal to a fixed name such as page_name overwrites that
                    // extra, because params are put last.
                    String seq = uri.getPageSeq();
                    if (!TextUtils.isEmpty(seq)) {
                        intent.putExtra("seq", seq);
                        paramKeyList.add("seq");
                    }

                    Map<String, String> params = uri.getParam();
                    if (null != params) {
                        Set<String> keys = params.keySet();
                        for (String key : keys) {
                            paramKeyList.add(key);
                            intent.putExtra(key, params.get(key));
                        }
                    }

                    intent.putStringArrayListExtra("param_key_list", paramKeyList);

                    // The wrapper carries the target class name, the built Intent and the raw
                    // param map, which may be null.
                    pageWrapper = new PageWrapper(ReactContainActivity.class.getName());
                    pageWrapper.setIntent(intent);
                    pageWrapper.setParamMap(params);
                }
            }
        }
        return pageWrapper;
    }

    /**
     * 获取事件管理器
     */
    @Override
    public IEventCenterManager getEventCenterManager() {
        // Like initialize, this yields null instead of throwing when the React wrapper classes are
        // unavailable, so callers must handle a null manager.
        IEventCenterManager eventCenterManager = null;
        try{
            eventCenterManager = ReactEventCenterManager.getInstance();
        }catch (NoClassDefFoundError e){

        }
        return eventCenterManager;
    }

    @Override
    public void onDestroy() {

    }

    private boolean isRelease(Context context){
        return ConfigUtils.isRelease(context);
    }
}
