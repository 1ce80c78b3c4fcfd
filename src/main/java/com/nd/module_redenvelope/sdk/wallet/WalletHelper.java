/*
 * Links the red envelope module to the wallet component through a shared event bus and app-level
 * events. postPaymentResult and registerPaymentReceiver use the same event name, so results posted
 * by the first are addressed to receivers added by the second. triggerPayCertificate starts a
 * payment by raising an app event that carries the pay parameters and the component id stored on
 * the singleton. isWalletPageAvailable lets callers check first that the wallet home page can be
 * opened.
 */
package com.nd.module_redenvelope.sdk.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 钱包组件对外接口
 */

public final class WalletHelper{
    public static String currencyName = "示例币";
    private String sourceComponentId;
    /**
     * Created lazily by getInstance on its first call; triggerPayCertificate reads it directly, so
     * getInstance must have run before a payment is triggered.
     */
    private static volatile WalletHelper instance;


    /**
     * 获取单例
     */
    public static WalletHelper getInstance() {
        if (instance == null)
            instance = new WalletHelper();
        return instance;
    }


    private WalletHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * 设置sourceComponentId
     */
    public void setSourceComponentId(String sourceComponentId) {
        this.sourceComponentId = sourceComponentId;
    }

    /**
     * 发送支付结果对象给红包组件
     *
     * @param jsResult  支付结果
     */
    public void postPaymentResult(MapScriptable jsResult) {
        // A null result is dropped rather than posted, so receivers never get a null payload from
        // here.
        if (jsResult != null) {
            EventBus.postEvent("event_wallet_payment_result", jsResult);
        }
    }


    /**
     * 注册支付回调接口
     */
    public void registerPaymentReceiver(EventReceiver eventReceiver) {
        if (eventReceiver != null) {
            EventBus.registerReceiver(eventReceiver, "event_wallet_payment_result");
        }
    }


    /**
     * 注销支付回调
     */
    public void unregisterPaymentReceiver(EventReceiver eventReceiver) {
        if (eventReceiver != null) {
            EventBus.unregisterReceiver(eventReceiver);
        }
    }


    /**
     * 钱包首页是否可用
     */
    public static boolean isWalletPageAvailable() {
        PageUri uri = new PageUri("cmp://com.nd.sdp.component.wallet/wallet_home_page");
        return AppFactory.instance().isValidPageUrl(uri);
    }


    /**
     * 触发支付事件
     */
    public static void triggerPayCertificate(Context context, String payParams) {
        if (!TextUtils.isEmpty(payParams)) {
            MapScriptable scriptable = new MapScriptable();
            // Puts whatever sourceComponentId was last set, which is null if setSourceComponentId
            // was never called.
            scriptable.put("source_component_id", instance.sourceComponentId);
            scriptable.put("pay_params", payParams);
            AppFactory.instance().triggerEvent(context, "payment_event_pay_certificate", scriptable);
        }
    }


    /**
     * Writes every key and value of the map to the info log between two banner lines; a failure
     * while reading the map is logged instead of thrown, and a null map logs nothing.
     */
    public static void logScriptable(MapScriptable mapScriptable) {
        if (mapScriptable != null) {
            try {
                Log.i("WalletHelper", "*******************************");
                for (Object o: mapScriptable.getIds()) {
                    Log.i("WalletHelper", "|   " + o + " : " + mapScriptable.get(o));
                }
                Log.i("WalletHelper", "*******************************");
            } catch (Exception ex) {
                Log.i("WalletHelper", "Exception:", ex);
            }
        }
    }
}
