/*
 * Lets other components pay through AppFactory events. onInit reads the payment environment and
 * registers both request events to this component. receiveEvent sends an order id straight to the
 * wallet's password page. A certificate is first posted to the wallet host on a background thread;
 * the order id it returns is then paid the same way on the main thread. If the post fails, a
 * failed pay result is sent back as an event tagged with the requester's id.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.android.ndpayment.request.PayCertificateRequest;
import com.nd.sdp.android.ndpayment.util.EnvConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The payment component (com.nd.sdp.component.payment). A component asks it to pay with the
 * events payment_event_pay_certificate (pay_params: a pay certificate, turned into an order by
 * the payment service) or payment_event_consume_pay_order (pay_params: the order id); the order is
 * paid with the wallet's payment password pad, which sends payment_event_pay_result. A
 * certificate the service refuses gives PAYMENT/PAY_FAIL at once.
 */
public class NdPaymentComponent extends ComponentBase {

    /**
     * Registered in onInit, so other components can trigger it. The result event below is only
     * triggered here, never registered.
     */
    public static final String EVENT_PAY_CERTIFICATE = "payment_event_pay_certificate";
    public static final String EVENT_CONSUME_PAY_ORDER = "payment_event_consume_pay_order";
    public static final String EVENT_PAY_RESULT = "payment_event_pay_result";

    /**
     * Static, so every instance shares one pool. The certificate post is a network call and must
     * stay off the main thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Brings the background results back to the main looper, so goPage and triggerEvent are always
     * called on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onInit() {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(getId());
        // A missing property is read as "0". Any other value must parse as an integer.
        EnvConfig.environment = Integer.parseInt(config.getProperty("payment_env", "0"));
        // Maps the event to this component's receiveEvent, using the event name itself as the
        // method name that receiveEvent checks.
        AppFactory.instance().registerEvent(getContext(), EVENT_PAY_CERTIFICATE, getId(), EVENT_PAY_CERTIFICATE, false);
        AppFactory.instance().registerEvent(getContext(), EVENT_CONSUME_PAY_ORDER, getId(), EVENT_CONSUME_PAY_ORDER, false);
    }

    @Override
    protected MapScriptable receiveEvent(final Context context, String methodName, MapScriptable param) {
        // String.valueOf turns a missing entry into the text "null" rather than a null reference.
        final String source = String.valueOf(param.get("source_component_id"));
        final String payParams = String.valueOf(param.get("pay_params"));
        if (EVENT_CONSUME_PAY_ORDER.equals(methodName)) {
            // For this event pay_params already is the order id, so the wallet page opens straight
            // away on the calling thread.
            payOrder(context, payParams, source);
        } else if (EVENT_PAY_CERTIFICATE.equals(methodName)) {
            // The host is read here on the calling thread and captured as a final variable for the
            // background task.
            final String host = AppFactory.instance().getConfigManager().getServiceBean(getId()).getProperty("wallet_host", null);
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs the POST synchronously in the pool thread. The returned order id is
                        // then paid on the main thread.
                        final String orderId = new PayCertificateRequest(host, payParams, source).execute().getOrder_id();
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                payOrder(context, orderId, source);
                            }
                        });
                    } catch (final DaoException e) {
                        // Only a DaoException is reported. The result carries the source id so
                        // that the requesting component can recognise its own answer.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MapScriptable<String, Object> result = new MapScriptable<>();
                                result.put("result", false);
                                result.put("code", "PAYMENT/PAY_FAIL");
                                result.put("name", e.getMessage());
                                result.put("source_component_id", source);
                                AppFactory.instance().triggerEvent(context, EVENT_PAY_RESULT, result);
                            }
                        });
                    }
                }
            });
        }
        // Returns before any payment happens; the outcome arrives later as
        // payment_event_pay_result.
        return null;
    }

    private static void payOrder(Context context, String orderId, String sourceComponentId) {
        // Uri.encode escapes reserved characters, so an order id such as "a&b" becomes "a%26b" and
        // cannot split the query into extra parameters.
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.wallet/wallet_password?page_type_key=consume&order_id="
                + Uri.encode(orderId) + "&order_source_component_id=" + Uri.encode(sourceComponentId));
    }
}
