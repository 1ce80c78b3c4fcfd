/*
 * Central access point for the mall's payment features: it checks whether the wallet and payment
 * components are installed, reads the wallet display name from config, relays pay results over the
 * event bus, triggers payment events and hands out Rx Observables for balances and payment
 * options. The static pay methods read sourceComponentId from the shared instance, so getInstance
 * and setSourceComponentId are expected to run first.
 */
package com.nd.module_emotionmall.sdk.payment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentOption;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentOptionsResponse;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import rx.Observable;

public final class PaymentManager {

    /**
     * Created lazily by getInstance; the static payment methods dereference it directly.
     */
    private static PaymentManager sInstance;

    /**
     * Package-visible so PaymentOptionsFetcher can read it; sent as source_component_id with
     * payment events and options requests.
     */
    String sourceComponentId;

    /**
     * Default display name, replaced by loadWalletName when the wallet config sets a non-empty
     * wallet_emoney_name.
     */
    private String walletName = "星辰币";

    public static PaymentManager getInstance() {
        if (null == sInstance) {
            sInstance = new PaymentManager();
        }
        return sInstance;
    }

    public void setSourceComponentId(String componentId) {
        this.sourceComponentId = componentId;
    }

    public PaymentManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /* ---------------- 组件检查接口 ---------------- */

    public static boolean isWalletAvailable() {
        return (null != AppFactory.instance().getComponent("com.nd.sdp.component.wallet"));
    }

    public static boolean isPaymentAvailable() {
        return (null != AppFactory.instance().getComponent("com.nd.sdp.component.payment"));
    }

    /**
     * A missing or empty config value leaves the current name as it is.
     */
    public void loadWalletName() {
        String walletNameConfig = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.wallet")
                .getProperty("wallet_emoney_name", null);
        if (!TextUtils.isEmpty(walletNameConfig)) {
            walletName = walletNameConfig;
        }
    }

    public String getWalletName() {
        return walletName;
    }

    /* ---------------- Event消息相关接口 ---------------- */

    /**
     * 发送支付过程结果
     */
    public void postPaymentResult(MapScriptable result) {
        if (null != result) {
            EventBus.postEvent(PaymentManager.EVENT_PAYMENT_PAY_RESULT, result);
        }
    }

    public void registerPaymentResultReceiver(EventReceiver receiver) {
        if (null != receiver) {
            EventBus.registerReceiver(receiver, PaymentManager.EVENT_PAYMENT_PAY_RESULT);
        }
    }

    /**
     * Receivers are removed by instance alone, with no event name, unlike registration.
     */
    public void unregisterPaymentResultReceiver(EventReceiver receiver) {
        if (null != receiver) {
            EventBus.unregisterReceiver(receiver);
        }
    }


    // （回传）支付结果
    private static final String EVENT_PAYMENT_PAY_RESULT = "event_nd_payment_result";



    /* ---------------- 方法调用接口 ---------------- */

    /**
     * 证书支付
     */
    public static void payCertificate(Context context, String payParams) {
        // Null or empty parameters trigger no event.
        if (!TextUtils.isEmpty(payParams)) {
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("source_component_id", sInstance.sourceComponentId);
            scriptable.put("pay_params", payParams);
            AppFactory.instance().triggerEvent(context, "payment_event_pay_certificate", scriptable);
        }
    }

    /**
     * 消费支付订单
     */
    public static void consumePayOrder(Context context, String orderId) {
        // The order id travels under the same pay_params key as certificate parameters; only the
        // event name tells the two calls apart, and null or empty ids send nothing.
        if (!TextUtils.isEmpty(orderId)) {
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("source_component_id", sInstance.sourceComponentId);
            scriptable.put("pay_params", orderId);
            AppFactory.instance().triggerEvent(context, "payment_event_consume_pay_order", scriptable);
        }
    }


    /* ---------------- 数据获取接口 ---------------- */

    public Observable<PaymentOption[]> fetchPaymentOptions(PaymentChannel channel) {
        // Returns null, not an Observable, for a null channel, so callers must check before
        // subscribing; otherwise each subscription runs a new options lookup.
        return (null == channel) ? null : Observable.create(new PaymentOptionsFetcher(this, channel));
    }

    /**
     * Returns null for empty input, for a JSON parse failure, or when the response parses to null;
     * otherwise the options array from the response.
     */
    PaymentOption[] parseOptions(String jsonOptions) {
        if (TextUtils.isEmpty(jsonOptions)) {
            return null;
        }
        try {
            PaymentOptionsResponse resp = ClientResourceUtils.stringToObj(jsonOptions, PaymentOptionsResponse.class);
            if (null != resp) {
                return resp.getOptions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Observable<Integer> getEmoneyBalance() {
        // Each call builds a new fetcher, and the Observable performs its lookup afresh on every
        // subscription.
        return Observable.create(new EmoneyBalanceFetcher());
    }


    public static Observable<String> getGoldBalance() {
        return Observable.create(new GoldBalanceFetcher());
    }


    public static Observable<String> getGuardcoinBalance() {
        return Observable.create(new GuardcoinBalanceFetcher());
    }


    // 调试接口
    public static void printScriptable(MapScriptable scriptable) {
        if (null != scriptable) {
            try {
                Log.i("PaymentHelper", "*******************************");
                // Logs every key with its value between two separator lines; an exception while
                // reading is printed and stops the listing.
                for (Object key : scriptable.getIds()) {
                    Log.i("PaymentHelper", "|   " + key + " : " + scriptable.get(key));
                }
                Log.i("PaymentHelper", "*******************************");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
