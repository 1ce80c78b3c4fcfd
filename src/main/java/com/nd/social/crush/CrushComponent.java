/*
 * Plugs the crush feature into the app factory component framework. It configures the crush SDK,
 * registers three cross-component events, turns "cmp" page URIs into activity intents, and answers
 * crush status and cancel requests. Page requests flow from goPage through getPage, which builds
 * the intent and its extras; DoCrush is handled separately by goPageForResult so that a result can
 * come back. Event calls arrive in receiveEvent, which dispatches by method name and either
 * returns the answer map directly or re-broadcasts it as a response event. Opening a page also
 * logs an analytics event.
 */
package com.nd.social.crush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.social.crush.config.ImageCache;
import com.nd.social.crush.utils.ParseUtils;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.module.crush.view.CrushManageActivity;
import com.nd.social.crush.module.crush.view.DoCrushActivity;
import com.nd.social.crush.module.org.view.MemberListActivity;
import com.nd.social.crush.module.org.view.OrgListActivity;
import com.nd.social.crush.sdk.CrushSdkManager;
import com.nd.social.crush.sdk.ICrushSdkConfig;
import com.nd.social.crush.sdk.bean.UnCrushResult;

import java.util.Map;

public class CrushComponent extends ComponentBase {
    private static final String Tag = "CrushComponent";
    /**
     * Tags that tell fillWrapper and fillWrapperForBundle how to convert a string URI parameter
     * into a typed intent extra.
     */
    private static final int PARAM_TYPE_INTEGER = 1;
    private static final int PARAM_TYPE_LONG = 2;
    private static final int PARAM_TYPE_STRING = 3;
    private static final int PARAM_TYPE_BOOLEAN = 4;

    public CrushComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {
        CrushSdkManager.getInstance().init(new ICrushSdkConfig() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public String getCrushApiHost() {
                // The host is resolved each time the SDK asks for it, from the "crush_api_host"
                // property of this component's service bean. It is null when no config manager
                // exists.
                IConfigManager configManager = AppFactory.instance().getConfigManager();
                if (configManager != null) {
                    return configManager.getServiceBean("com.nd.social.component.crush").getProperty("crush_api_host", null);
                }
                return null;
            }
        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Registers the three event names this component answers. Each maps to a method name that
        // receiveEvent switches on, so the strings here and there must stay in step. Only the
        // synchronous check event passes true as the last argument.
        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(), "crush_check_crush_event", "com.nd.social.component.crush",
                "crush_check_crush_event_method", true);
        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(), "crush_check_crush_event_request_asyn", "com.nd.social.component.crush",
                "crush_check_crush_event_request_asyn_method", false);
        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(), "crush_cancle_crush_event_request_asyn", "com.nd.social.component.crush",
                "crush_cancle_crush_event_request_asyn_method", false);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // The image cache is set up in the asynchronous init phase, using the component's own
        // context.
        ImageCache.getInstance().init2(getContext());
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper wrapper = null;
        // Only "cmp" URIs are handled; any other URI, or an empty page name, yields null.
        if (pageUri == null || !pageUri.getProtocol().equals("cmp")) {
            return wrapper;
        }
        String pageName = pageUri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return wrapper;
        }
        Map<String, String> param = pageUri.getParam();
        if (pageName.equals("CrushManage")) {
            // The analytics event fires inside getPage, so it is logged whenever a wrapper is
            // built, including when goPage calls through here.
            CrushAnalytics.logCrushManageOpen(getContext());
            wrapper = new PageWrapper(CrushManageActivity.class.getName(), pageUri);
            Intent intent = new Intent(context, CrushManageActivity.class);
            wrapper.setIntent(intent);
        } else if (pageName.equals("CrushOrg")) {
            if (param == null) {
                return null;
            }
            // A missing or unparseable checkType falls back to -1 and rejects the request. A value
            // of 2 opens the organisation node list, 1 or 3 opens the member list, and any other
            // number leaves the wrapper null.
            int checkType = ParseUtils.parseInt(param.get("checkType"), -1);
            if (checkType == -1) {
                return null;
            }
            if (checkType == 2) {
                CrushAnalytics.logNodeListOpen(getContext());

                wrapper = new PageWrapper(OrgListActivity.class.getName(), pageUri);
                Intent intent = new Intent(context, OrgListActivity.class);
                // A missing userId is skipped entirely; a non-numeric one such as "abc" becomes
                // the long extra -1.
                fillWrapperForBundle(wrapper, intent, "userId", param.get("userId"), PARAM_TYPE_LONG);
                wrapper.setIntent(intent);
            } else if (checkType == 1 || checkType == 3) {
                CrushAnalytics.logUserListOpen(getContext());

                wrapper = new PageWrapper(MemberListActivity.class.getName(), pageUri);
                Intent intent = new Intent(context, MemberListActivity.class);
                fillWrapperForBundle(wrapper, intent, "userId", param.get("userId"), PARAM_TYPE_LONG);
                // checkType is turned back into a string so it passes through the same
                // string-to-int conversion; for example, 3 travels as "3" and lands as the int
                // extra 3.
                fillWrapperForBundle(wrapper, intent, "checkType", "" + checkType, PARAM_TYPE_INTEGER);
                wrapper.setIntent(intent);
            }
        }
        if (wrapper != null) {
            // Every resolved wrapper is marked with the "firsPage" param set to "true".
            wrapper.setParam("firsPage", "true");
        }

        return wrapper;
    }


    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null || !pageUri.getProtocol().equals("cmp")) {
            return;
        }
        // Reuses getPage for validation and intent building, then adds an empty "firsPage" extra
        // before launching. If the wrapper or its intent is null, nothing starts.
        PageWrapper pageWrapper = getPage(context, pageUri);
        if (pageWrapper != null) {
            Intent intent = pageWrapper.getIntent();
            if (intent != null) {
                intent.putExtra("firsPage", "");
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        // A listener with a live activity is required, because the launch uses that activity's
        // startActivityForResult and the listener's request code.
        if (pageUri == null || !pageUri.getProtocol().equals("cmp") || listener == null || listener.getActivityContext() == null) {
            return;
        }
        Activity activity = listener.getActivityContext();
        String pageName = pageUri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Map<String, String> param = pageUri.getParam();
        if (pageName.equals("DoCrush")) {
            // Only DoCrush with a userId key launches anything; a userId that is present but
            // unparseable is sent as -1. The analytics event is logged after the launch.
            if (param != null && param.containsKey("userId")) {
                long userId = ParseUtils.parseLong(param.get("userId"), -1L);
                Intent intent = new Intent(activity, DoCrushActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("userId", userId);
                intent.putExtras(bundle);
                intent.putExtra("firsPage", "");
                activity.startActivityForResult(intent, listener.getRequestCode());
                CrushAnalytics.logOtherUserCrush(getContext());
            }
        }
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        MapScriptable data = null;
        Logger.d(Tag, "receiveEvent: methodName:" + methodName);
        // A null context or an empty method name is left to the base class.
        if (context == null || TextUtils.isEmpty(methodName)) {
            data = super.receiveEvent(context, methodName, param);
            return data;
        }
        // The synchronous check returns its map as this method's result. Both asynchronous
        // branches broadcast their map under a response event and return null.
        if ("crush_check_crush_event_method".equals(methodName) && param != null) {
            // 同步方式请求
            data = onCheckCrushStatusEvent(context, param, false);
        } else if ("crush_check_crush_event_request_asyn_method".equals(methodName) && param != null) {
            // 异步方式请求，结果通过事件返回
            AppFactory.instance().triggerEvent(context, "crush_check_crush_event_response_asyn",
                    onCheckCrushStatusEvent(context, param, true));
        } else if ("crush_cancle_crush_event_request_asyn_method".equals(methodName) && param != null) {
            // 异步方式请求，结果通过事件返回
            AppFactory.instance().triggerEvent(context, "crush_cancle_crush_event_response_asyn",
                    onCancelCrushEvent(context, param));
        } else {
            data = super.receiveEvent(context, methodName, param);
        }
        return data;
    }

    /**
     * 处理查询Crush状态事件
     */
    MapScriptable onCheckCrushStatusEvent(Context context, MapScriptable param, boolean isAsyn){
        MapScriptable mapData = new MapScriptable();
        boolean isCrushed = false;
        try {
            // In async mode the requested uid is echoed back, so the listener of the shared
            // response event can tell which query it answers.
            Object obj = param.get("uid");
            if (isAsyn) {
                mapData.put("uid", obj);
            }
            // uid may arrive as an Integer or a Long. Any other type, or a lookup failure caught
            // below, reports crushed as false.
            if (obj instanceof Integer) {
                int targetUid = (int) obj;
                isCrushed = CrushManager.getInstance().isCrushed(targetUid);
            } else if (obj instanceof Long) {
                long targetUid = (long) obj;
                isCrushed = CrushManager.getInstance().isCrushed(targetUid);
            }
        }catch (Exception e){
            Logger.w(Tag,e.toString());
        }
        mapData.put("crushed", isCrushed);
        return mapData;
    }

    /**
     * 处理“Crush解除事件”
     */
    MapScriptable onCancelCrushEvent(Context context, MapScriptable param){
        final MapScriptable mapData = new MapScriptable();
        try {
            long targetUid = 0;
            Object obj = param.get("uid");
            // An Integer uid is widened to long, so 5 and 5L cancel the same user. Other types,
            // including null, fail early with only "success" set to false.
            if (obj instanceof Integer) {
                targetUid = (int) obj;
            } else if (obj instanceof Long) {
                targetUid = (long) obj;
            } else {
                mapData.put("success", false);
                return mapData;
            }
            UnCrushResult result = CrushManager.getInstance().cancelCrush(targetUid);
            // The result's success flag, code and countdown are copied under "success",
            // "extra_code" and "count_down".
            mapData.put("success",result.isSuccess());
            mapData.put("extra_code",result.getCode());
            mapData.put("count_down",result.getCountDown());
        } catch (Exception e) {
            Logger.w(Tag, e.toString());
            // Any failure, including a null result from cancelCrush, reports failure and puts the
            // exception itself under "error".
            mapData.put("success",false);
            mapData.put("error",e);
        }
        return  mapData;
    }

    private void fillWrapper(PageWrapper wrapper, Intent intent, String key, String
            value, int paramType) {
        // Writes the raw string into the wrapper params and puts a typed extra directly onto the
        // intent. An unknown type stores only the wrapper param.
        if (wrapper == null || intent == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }
        wrapper.setParam(key, value);
        switch (paramType) {
            case PARAM_TYPE_INTEGER:
                intent.putExtra(key, ParseUtils.parseInt(value, -1));
                break;
            case PARAM_TYPE_LONG:
                intent.putExtra(key, ParseUtils.parseLong(value, -1L));
                break;
            case PARAM_TYPE_STRING:
                intent.putExtra(key, value);
                break;
            case PARAM_TYPE_BOOLEAN:
                intent.putExtra(key, ParseUtils.parseBoolean(value, false));
                break;
            default:
                break;
        }
    }

    private void fillWrapperForBundle(PageWrapper wrapper, Intent intent, String key, String
            value, int paramType) {
        // A null value, an empty key, or a missing wrapper or intent does nothing. Otherwise the
        // raw string goes into the wrapper params, and the typed value goes into a fresh Bundle
        // merged into the intent extras, so repeated calls accumulate keys. Unparseable numbers
        // become -1 and unparseable booleans become false.
        if (wrapper == null || intent == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }
        wrapper.setParam(key, value);
        Bundle bundle = new Bundle();
        switch (paramType) {
            case PARAM_TYPE_INTEGER:
                bundle.putInt(key, ParseUtils.parseInt(value, -1));
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_LONG:
                bundle.putLong(key, ParseUtils.parseLong(value, -1L));
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_STRING:
                bundle.putString(key, value);
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_BOOLEAN:
                bundle.putBoolean(key, ParseUtils.parseBoolean(value, false));
                intent.putExtras(bundle);
                break;
            default:
                break;
        }
    }
}
