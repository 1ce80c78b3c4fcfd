/*
 * Covers PaymentManager's side of the mall. Balance and payment-option lookups read from the
 * billing key-value provider. Pay and consume requests go out as AppFactory events carrying the
 * mall as their source, and payment results fan out to registered receivers. A test component
 * registered under the cmp protocol stands in for the payment handler and records each event it
 * gets. The wallet test drives the PIN screen against the stub wallet service, and the last test
 * checks that the VIP page opens nothing without its component.
 */
package com.nd.module_emotionmall;

import android.content.Context;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.component.AppTestSupport;
import com.nd.module_emotionmall.sdk.payment.PaymentManager;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentOption;
import com.nd.module_emotionmall.sdk.vip.VipComponent;
import com.nd.sdp.star.wallet.tools.PasswordHasher;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import billing.BillingKvProvider;
import stubserver.WalletService;

import static com.nd.sdp.SdpTestSupport.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PaymentAndVipTest {

    @Test
    public void balancesAndOptionsComeFromTheBillingProviders() {
        // With no stored values the emoney balance reads as 0, and gold and guardcoin read as the
        // string "0".
        assertEquals(Integer.valueOf(0), PaymentManager.getEmoneyBalance().toBlocking().single());
        assertEquals("0", PaymentManager.getGoldBalance().toBlocking().single());
        assertEquals("0", PaymentManager.getGuardcoinBalance().toBlocking().single());

        ((BillingKvProvider) AppFactory.instance().getDataCenter().getKvProvider(BillingKvProvider.WALLET_COIN))
                .set("emoneybalance", "120");
        // Setting emoneybalance on the wallet-coin provider is seen by the very next call, so the
        // balance is read each time.
        assertEquals(Integer.valueOf(120), PaymentManager.getEmoneyBalance().toBlocking().single());

        // Options for the guardcoin channel come back with the channel named in CHANNEL_ form.
        PaymentOption[] options = PaymentManager.getInstance().fetchPaymentOptions(PaymentChannel.GUARDCOIN)
                .toBlocking().single();
        assertEquals("CHANNEL_GUARDCOIN", options[0].getChannel());
    }

    @Test
    public void payEventsCarryTheMallAsSourceAndResultsReachReceivers() {
        final List<String> seen = new ArrayList<>();
        // The cmp protocol's ComponentManager lets the test register a component under an id that
        // events can target.
        ComponentManager components = (ComponentManager) AppFactory.instance().getProtocolManager().getProtocol("cmp");
        components.registerComponent(AppTestSupport.app(), "test.payment", new ComponentBase() {
            @Override
            protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
                // Method name, source component and pay params are joined into one string, showing
                // where each event went and what it carried.
                seen.add(methodName + " " + param.get("source_component_id") + " " + param.get("pay_params"));
                return null;
            }
        });
        // Each payment event name is bound to the test component and to the method name it should
        // receive.
        AppFactory.instance().registerEvent(AppTestSupport.app(), "payment_event_pay_certificate", "test.payment", "pay", false);
        AppFactory.instance().registerEvent(AppTestSupport.app(), "payment_event_consume_pay_order", "test.payment", "consume", false);

        PaymentManager.payCertificate(AppTestSupport.app(), "{\"order_id\":\"order-1\"}");
        PaymentManager.consumePayOrder(AppTestSupport.app(), "order-1");
        // An empty certificate sends no event, so only two records are expected.
        PaymentManager.payCertificate(AppTestSupport.app(), "");
        assertEquals("pay com.nd.social.emotionmall {\"order_id\":\"order-1\"}", seen.get(0));
        assertEquals("consume com.nd.social.emotionmall order-1", seen.get(1));
        assertEquals(2, seen.size());

        final List<Object> results = new ArrayList<>();
        EventReceiver<Object> receiver = new EventReceiver<Object>() {
            @Override
            public void onEvent(String eventName, Object data) {
                results.add(data);
            }
        };
        PaymentManager.getInstance().registerPaymentResultReceiver(receiver);
        MapScriptable result = new MapScriptable();
        result.put("code", "PAYMENT/PAY_CANCEL");
        // The same result is posted twice, and only the first, posted while the receiver is
        // registered, reaches it, which gives one result.
        PaymentManager.getInstance().postPaymentResult(result);
        PaymentManager.getInstance().unregisterPaymentResultReceiver(receiver);
        PaymentManager.getInstance().postPaymentResult(result);
        assertEquals(1, results.size());
    }

    @Test
    public void theWalletsResultOfAnUnpaidOrderReachesTheReceivers() {
        WalletService wallet = AppTestSupport.server().service(WalletService.class);
        // The hashed string is 10001 followed by the 123456 typed below, stored for user 10001.
        wallet.setPasswordHash(10001L, PasswordHasher.hash("10001123456"));
        wallet.addOrder("o1");
        final List<MapScriptable> results = new ArrayList<>();
        PaymentManager.getInstance().registerPaymentResultReceiver(new EventReceiver<MapScriptable>() {
            @Override
            public void onEvent(String eventName, MapScriptable data) {
                results.add(data);
            }
        });
        PaymentManager.consumePayOrder(AppTestSupport.app(), "o1");
        // Idling the main looper lets the wallet's PIN activity start, so startedActivity can find
        // it.
        ShadowLooper.idleMainLooper();
        // Typing the PIN submits the payment, and for an order added this way the receivers get a
        // pay failure that carries the order id.
        typePin(AppTestSupport.startedActivity(), "123456");
        AppTestSupport.waitUntil(() -> results.size() == 1);
        assertEquals("PAYMENT/PAY_FAIL", results.get(0).get("code"));
        assertEquals("o1", results.get(0).get("order_id"));
    }

    @Test
    public void vipPageOpensNothingWhileTheVipComponentIsMissing() {
        // No VIP component is installed here, so openVipPage must return without starting any
        // activity.
        assertFalse(VipComponent.isVipComponentInstalled());
        VipComponent.openVipPage(AppTestSupport.app());
        ShadowLooper.idleMainLooper();
        assertNull(AppTestSupport.startedActivity());
    }
}
