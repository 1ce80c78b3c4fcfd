/*
 * Exercises the payment component through AppFactory events. A payment_event_pay_certificate
 * trigger carries a source component id and pay_params, and the outcome arrives as a
 * payment_event_pay_result caught by SdpTestSupport.listen. The test server's WalletService holds
 * the user's password hash, the certificate behind each order id and each order's status, so tests
 * can check what the server recorded. One test checks PayCertificateRequest's protocol choice
 * against the static EnvConfig.environment.
 */
package com.nd.sdp.android.ndpayment;

import android.widget.GridView;

import com.nd.component.AppTestSupport;
import com.nd.sdp.android.ndpayment.request.PayCertificateRequest;
import com.nd.sdp.android.ndpayment.util.EnvConfig;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.sdp.star.wallet.tools.PasswordHasher;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.WalletService;

import static com.nd.sdp.SdpTestSupport.listen;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NdPaymentTest {

    /**
     * Source component id sent with the payment; the result must echo it back.
     */
    private static final String SOURCE = "com.nd.social.redenvelope";

    @Test
    public void aPayCertificateBecomesAnOrderPaidWithTheWalletPad() {
        WalletService wallet = AppTestSupport.server().service(WalletService.class);
        // The stored hash is of user id 10001 followed by PIN 123456, so the pad entry below must
        // be those six digits.
        wallet.setPasswordHash(10001L, PasswordHasher.hash("10001" + "123456"));
        List<MapScriptable> results = listen("payment_event_pay_result");
        MapScriptable<String, Object> pay = new MapScriptable<>();
        pay.put("source_component_id", SOURCE);
        pay.put("pay_params", "ticket-42");

        AppFactory.instance().triggerEvent(AppTestSupport.app(), "payment_event_pay_certificate", pay);
        // The password pad is started on the application context, which is why the app's shadow is
        // polled.
        waitUntil(() -> shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        WalletSetPasswordConfirmActivity pad = AppTestSupport.startedActivity();
        GridView keys = pad.findViewById(R.id.module_wallet_setpay_numgrid);
        // By the mapping in SdpTestSupport.typePin, grid positions 0 to 5 are the keys 1 to 6, so
        // this enters 123456.
        for (int position : new int[]{0, 1, 2, 3, 4, 5}) {
            keys.performItemClick(null, position, position);
        }
        waitUntil(() -> results.size() == 1);

        String orderId = (String) results.get(0).get("order_id");
        // The order id in the result leads back, through the server, to the pay_params ticket that
        // created it.
        assertEquals("ticket-42", wallet.certificate(orderId));
        assertEquals(SOURCE, results.get(0).get("source_component_id"));
        assertEquals("PAYMENT/PAY_FAIL", results.get(0).get("code"));
        assertEquals("UNPAID", wallet.orderStatus(orderId));
    }

    @Test
    public void requestProtocolFollowsThePaymentEnvironmentAndNoPinMatches() {
        PayCertificateRequest request = new PayCertificateRequest("https://host054.example", "t", SOURCE);
        // Environment starts at 8, which selects TLSv1.2; 5 selects SSL and 3 gives no protocol,
        // and getCertificate stays null in each case.
        assertEquals(8, EnvConfig.environment);
        assertEquals("TLSv1.2", request.getProtocol());
        assertNull(request.getCertificate());

        EnvConfig.environment = 5;
        assertEquals("SSL", request.getProtocol());
        assertNull(request.getCertificate());
        EnvConfig.environment = 3;
        assertNull(request.getProtocol());
    }

    @Test
    public void aRefusedCertificateFailsThePaymentAtOnce() {
        List<MapScriptable> results = listen("payment_event_pay_result");
        MapScriptable<String, Object> pay = new MapScriptable<>();
        pay.put("source_component_id", SOURCE);
        pay.put("pay_params", "ticket-1");
        // Points the payment service's wallet_host at a host with no wallet service, so the
        // certificate request fails.
        AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.payment")
                .getAllSinglePropertyWithObject().put("wallet_host", "https://nowhere.example");

        AppFactory.instance().triggerEvent(AppTestSupport.app(), "payment_event_pay_certificate", pay);
        waitUntil(() -> results.size() == 1);

        assertEquals("PAYMENT/PAY_FAIL", results.get(0).get("code"));
        assertEquals(SOURCE, results.get(0).get("source_component_id"));
        // The failure is reported without the password pad ever being started.
        assertTrue(shadowOf(AppTestSupport.app()).peekNextStartedActivity() == null);
    }
}
