/*
 * Drives the wallet password pad through the page types named in its route query: first set,
 * change, find, consume, change phone number, withdraw and exempt settings. Each test seeds a
 * stored hash with seedPin when it needs an existing password, opens the pad with open, types
 * six-digit PINs with typePin, and then checks the prompt text, toasts, posted events and the
 * wallet service's records. The stored value is PasswordHasher.hash of the user id followed by the
 * PIN, so the tests compare against that same hash. Where a result only shows up later, the tests
 * poll with waitUntil instead of asserting at once.
 */
package com.nd.sdp.star.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.component.AppTestSupport;
import com.nd.sdp.star.wallet.module.activity.WalletRegisterActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.sdp.star.wallet.module.activity.WalletWithDrawResultActivity;
import com.nd.sdp.star.wallet.tools.PasswordHasher;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.WalletService;

import static com.nd.sdp.SdpTestSupport.listen;
import static com.nd.sdp.SdpTestSupport.typePin;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletPasswordPadTest {

    /**
     * open appends the page type and any further query parameters to this prefix, e.g.
     * open("consume&order_id=o1") ends in page_type_key=consume&order_id=o1.
     */
    private static final String PAGE = "cmp://com.nd.sdp.component.wallet/wallet_password?page_type_key=";
    /**
     * The user id as text: seedPin parses it to 10001L for the server and also prefixes it to the
     * PIN before hashing, which matches the passwordHash(10001L) checks.
     */
    private static final String ME = "10001";
    /**
     * Sent as order_source_component_id and expected back as source_component_id in the pay-result
     * event.
     */
    private static final String SOURCE = "com.nd.social.redenvelope";

    /**
     * Looked up again on each call instead of being kept in a field.
     */
    private static WalletService wallet() {
        return AppTestSupport.server().service(WalletService.class);
    }

    /**
     * Every page type opens the same activity; only the query after page_type_key changes which
     * steps it asks for.
     */
    private static WalletSetPasswordConfirmActivity open(String params) {
        return AppTestSupport.open(PAGE + params);
    }

    /**
     * The prompt label the pad rewrites between steps; the tests read it to tell which step the
     * pad is on.
     */
    private static String tip(Activity pad) {
        return ((TextView) pad.findViewById(R.id.module_wallet_setpassword_tip_tv)).getText().toString();
    }

    /**
     * Matches only the latest toast, so waiting for a text that is already the latest returns at
     * once; back-to-back waits in these tests always use different texts.
     */
    private static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * seedPin("111111") stores hash("10001" + "111111"), the same form the pad is expected to
     * write.
     */
    private static void seedPin(String pin) {
        wallet().setPasswordHash(Long.parseLong(ME), PasswordHasher.hash(ME + pin));
    }

    @Test
    public void firstSetPasswordAsksTwiceAndStoresTheHash() {
        WalletSetPasswordConfirmActivity pad = open("first_set_password");
        assertEquals("请设置支付密码", tip(pad));

        typePin(pad, "123456");
        assertEquals("请再次输入支付密码", tip(pad));
        // A confirmation that differs from the first entry shows a toast and sends the pad back to
        // the first prompt, not to a second confirmation.
        typePin(pad, "654321");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置支付密码", tip(pad));

        // After that reset both entries have to be typed again.
        typePin(pad, "123456");
        typePin(pad, "123456");
        waitToast("支付密码设置成功");
        assertEquals(PasswordHasher.hash(ME + "123456"), wallet().passwordHash(10001L));
        // On success the pad finishes itself.
        assertTrue(pad.isFinishing());
    }

    @Test
    public void changePasswordChecksTheOldOneAndWantsANewOne() {
        seedPin("111111");
        WalletSetPasswordConfirmActivity pad = open("change_password");
        assertEquals("请输入原支付密码", tip(pad));

        // A wrong old PIN reports two tries left; the consume test shows the third wrong try locks
        // the password.
        typePin(pad, "222222");
        waitToast("支付密码错误，还可以输入2次");
        typePin(pad, "111111");
        // The old PIN is checked before the prompt changes, so the test waits for the tip instead
        // of reading it straight away.
        waitUntil(() -> "请输入新支付密码".equals(tip(pad)));
        // A new PIN equal to the old one is refused with a toast, and the pad stays on the new-PIN
        // step, as the next two entries show.
        typePin(pad, "111111");
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        typePin(pad, "333333");
        assertEquals("请再次输入新支付密码", tip(pad));
        typePin(pad, "333333");

        waitToast("支付密码修改成功");
        assertEquals(PasswordHasher.hash(ME + "333333"), wallet().passwordHash(10001L));
        assertTrue(pad.isFinishing());
    }

    @Test
    public void findPasswordSetsANewOne() {
        seedPin("111111");
        // find_password starts at the new-PIN step; the seeded PIN is never asked for.
        WalletSetPasswordConfirmActivity pad = open("find_password");
        assertEquals("请输入新支付密码", tip(pad));

        typePin(pad, "444444");
        typePin(pad, "444444");

        waitToast("支付密码设置成功");
        assertEquals(PasswordHasher.hash(ME + "444444"), wallet().passwordHash(10001L));
        assertTrue(pad.isFinishing());
    }

    @Test
    public void consumeIsUnpaidUnlessTheBillingServiceAccepts() {
        seedPin("123456");
        wallet().addOrder("o1");
        // listen returns a list that grows as events are posted, which is why its size can be
        // polled.
        List<MapScriptable> results = listen("payment_event_pay_result");
        List<MapScriptable> closes = listen("event_payment_close_paymentorder_page_from_emoney");
        WalletSetPasswordConfirmActivity pad = open("consume&order_id=o1&order_source_component_id=" + SOURCE);
        assertEquals("请输入支付密码", tip(pad));

        typePin(pad, "123456");
        // With payments not yet accepted by the service, a correct PIN still ends in PAY_FAIL and
        // the order stays UNPAID.
        waitUntil(() -> results.size() == 1);

        assertEquals("PAYMENT/PAY_FAIL", results.get(0).get("code"));
        assertEquals(false, results.get(0).get("result"));
        assertEquals("支付失败", results.get(0).get("name"));
        assertEquals("o1", results.get(0).get("order_id"));
        assertEquals(SOURCE, results.get(0).get("source_component_id"));
        assertEquals("UNPAID", wallet().orderStatus("o1"));
        assertTrue(pad.isFinishing());

        // Switching the service to accept payments lets the second order go through.
        wallet().setPaymentsAccepted(true);
        wallet().addOrder("o2");
        typePin(open("consume&order_id=o2&order_source_component_id=" + SOURCE), "123456");
        waitUntil(() -> results.size() == 2);

        assertEquals("PAYMENT/PAY_SUCCESS", results.get(1).get("code"));
        assertEquals(true, results.get(1).get("result"));
        assertEquals("o2", results.get(1).get("order_id"));
        assertEquals("PAID", wallet().orderStatus("o2"));
        // The close-page event is posted for both the failed and the successful payment.
        assertEquals(2, closes.size());
    }

    @Test
    public void consumeCancelledOrLockedAfterTheLastTry() {
        seedPin("123456");
        wallet().addOrder("o1");
        List<MapScriptable> results = listen("payment_event_pay_result");
        WalletSetPasswordConfirmActivity pad = open("consume&order_id=o1&order_source_component_id=" + SOURCE);

        // Tapping the root view cancels; the cancel event is checked without waiting, so it is
        // posted during the click.
        pad.findViewById(R.id.module_wallet_setconfirm_pass_root_view).performClick();
        assertEquals("PAYMENT/PAY_CANCEL", results.get(0).get("code"));
        assertEquals("o1", results.get(0).get("order_id"));
        assertTrue(pad.isFinishing());

        WalletSetPasswordConfirmActivity again = open("consume&order_id=o1&order_source_component_id=" + SOURCE);
        typePin(again, "000000");
        waitToast("支付密码错误，还可以输入2次");
        typePin(again, "000000");
        waitToast("支付密码错误，还可以输入1次");
        // The third wrong try brings up the lock dialog instead of a toast.
        typePin(again, "000000");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog lock = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付密码已锁定，请3小时0分钟后重试", lock.getContentView().getText().toString());
        // Dismissing the lock dialog with its negative button posts PAY_FAIL and closes the pad.
        lock.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("PAYMENT/PAY_FAIL", results.get(1).get("code"));
        assertTrue(again.isFinishing());

        // locked: even the right password gets the lock dialog
        typePin(open("consume&order_id=o1&order_source_component_id=" + SOURCE), "123456");
        // The latest dialog still returns the earlier lock dialog until a new one is shown, so the
        // wait also requires a different dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != lock);
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("支付密码已锁定"));
        assertEquals("UNPAID", wallet().orderStatus("o1"));
    }

    @Test
    public void verifiedPasswordGoesOnToTelNoWithdrawAndExemptSettings() {
        seedPin("123456");
        typePin(open("change_tel_no"), "123456");
        // peek leaves the intent queued for getNextStartedActivity, which removes it, so the later
        // peek sees only newer starts.
        waitUntil(() -> shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        Intent register = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(WalletRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("setting_update_telno", register.getStringExtra("reg_page_type_key"));

        // The percent-encoded withdraw_name reaches the server decoded, as the validate_name check
        // shows.
        typePin(open("withdraw&withdraw_amount=12.5&withdraw_account=6222-01&withdraw_name=%E5%BC%A0%E4%B8%89"
                + "&pick_all=true&withdraw_fee=0.5&withdraw_type=CHANNEL_BANK"), "123456");
        waitUntil(() -> wallet().withdrawals().size() == 1);
        Map<String, Object> withdrawal = wallet().withdrawals().get(0);
        // The amount arrives as a number, not as text.
        assertEquals(12.5, withdrawal.get("cash_amount"));
        assertEquals("张三", withdrawal.get("validate_name"));
        assertEquals("6222-01", withdrawal.get("withdraw_to"));
        assertEquals(true, withdrawal.get("pick_all"));
        assertEquals("CHANNEL_BANK", withdrawal.get("type"));
        waitUntil(() -> shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        assertEquals(WalletWithDrawResultActivity.class.getName(),
                shadowOf(AppTestSupport.app()).getNextStartedActivity().getComponent().getClassName());

        // penny_status=1 asks to turn exempt payment on; the service then stores "1" for that
        // channel, and the pad sets RESULT_OK with penny_exempt_pwd_result true.
        WalletSetPasswordConfirmActivity exempt = open("exempt_password&penny_status=1&penny_curr_id=CNY"
                + "&wallet_exempt_payment_channel_code=CHANNEL_EMONEY");
        typePin(exempt, "123456");
        waitToast("已开启免密支付");
        assertEquals("1", wallet().exemptStatus(10001L, "CHANNEL_EMONEY"));
        assertEquals(Activity.RESULT_OK, shadowOf(exempt).getResultCode());
        assertEquals(true, shadowOf(exempt).getResultIntent().getBooleanExtra("penny_exempt_pwd_result", false));
    }
}
