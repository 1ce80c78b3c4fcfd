/*
 * Tests the send page end to end. It checks the amount and quantity checks with their warnings and
 * the Send button's state, the envelope's creation at the service, and payment with a PIN at the
 * wallet's pad. It checks that receivers are posted only after a successful payment, and it covers
 * cancelling, a refusal by the server, a group envelope whose type is switched, and a for-result
 * launch whose state survives recreation. Pages open through cmp URIs with the support helpers.
 * Each typed value is followed by 600 ms of idling, and RxJava hooks are reset after each test.
 */
package com.nd.module_redenvelope;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nd.component.AppTestSupport;
import com.nd.module_redenvelope.ui.activity.RedEnvelopeOpenActivity;
import com.nd.module_redenvelope.ui.activity.RedEnvelopeSendActivity;
import com.nd.module_redenvelope.ui.widget.editor.RedEnvelopeEditor;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.nd.component.AppTestSupport.waitUntil;
import static com.nd.module_redenvelope.RedEnvelopeTestSupport.*;
import static com.nd.sdp.SdpTestSupport.typePin;
import static com.nd.social.SocialTestSupport.click;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeSendTest {

    private static final String PAGE = "cmp://com.nd.social.redenvelope/";

    @After
    public void tearDown() {
        // Drops the TestScheduler hook so no later test runs on a frozen computation clock.
        RxJavaHooks.reset();
        destroyAll();
    }

    private static RedEnvelopeEditor amountEditor(Activity activity) {
        // The flipper's current child is the amount editor of the current envelope type, so after
        // a type switch this returns the other editor.
        return (RedEnvelopeEditor) ((ViewFlipper) activity.findViewById(R.id.vf_change_redevenvelope_type)).getCurrentView();
    }

    private static void type(RedEnvelopeEditor editor, String text) {
        editor.getEditText().setText(text);
        // Idling 600 ms lets the page's delayed checks and warnings run before the asserts read
        // them.
        idleFor(600);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String warning(Activity activity) {
        // null means the warning bar is hidden, which lets tests tell "no warning" apart from an
        // empty message.
        return activity.findViewById(R.id.warning_bar).getVisibility() == View.VISIBLE ? text(activity, R.id.tv_warning_message) : null;
    }

    private static boolean sendEnabled(Activity activity) {
        return activity.findViewById(R.id.btn_send_envelope).isEnabled();
    }

    private static RedEnvelopeSendActivity openSingle(String query) {
        final RedEnvelopeSendActivity activity = open(PAGE + "redenvelope_single_page?" + query);
        // The wishes hint is set once the page has loaded its settings, so it marks the page as
        // ready.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.et_wishes)).getHint() != null);
        return activity;
    }

    private static Map<String, Object> lastGather() {
        List<String> ids = service().gatherIds();
        // The last id is the newest gather. With none, index -1 throws.
        return service().gather(ids.get(ids.size() - 1));
    }

    /**
     * Presses Send and builds the wallet's pad that the payment component opens.
     */
    private static WalletSetPasswordConfirmActivity send(Activity activity) {
        activity.findViewById(R.id.btn_send_envelope).performClick();
        // The payment component starts the pad from the application context, not from the send
        // page.
        waitUntil(() -> Shadows.shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        return build(Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity());
    }

    /**
     * Presses Send, then pays with the PIN at the wallet's pad.
     */
    private static void sendAndPay(Activity activity, String pin) {
        typePin(send(activity), pin);
    }

    private static RedEnvelopeOpenActivity openEnvelope(String id) {
        final RedEnvelopeOpenActivity activity = open(PAGE + "redenvelope_open_page?gather_id=" + id + "&uid=10001&convid=10001&type=NORMAL");
        // The open page either finishes, when the id is unknown, or shows its loading view before
        // the envelope is tapped.
        waitUntil(() -> activity.isFinishing()
                || activity.findViewById(R.id.redenvelope_loading_view).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void singleEnvelopeIsCheckedCreatedPaidAtTheWalletSentAndThenGrabbable() {
        pin("123456");
        // the clock of the Send button's 500 ms throttle
        TestScheduler clock = new TestScheduler();
        // Rx computation work now runs on the test clock, so the throttle window ends only when
        // the clock is advanced.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        final RedEnvelopeSendActivity activity = openSingle("peerUid=10002");
        assertEquals("恭喜发财，大吉大利", ((TextView) activity.findViewById(R.id.et_wishes)).getHint().toString());
        assertFalse(sendEnabled(activity));

        // 300 is above the single envelope cap of 200, so a warning shows and Send stays disabled.
        type(amountEditor(activity), "300");
        assertEquals("单个红包金额不可超过200示例币", warning(activity));
        assertFalse(sendEnabled(activity));
        // Clearing the amount removes the warning, but Send stays disabled until a valid amount is
        // entered.
        type(amountEditor(activity), "");
        assertNull(warning(activity));
        assertFalse(sendEnabled(activity));
        type(amountEditor(activity), "88");
        assertTrue(sendEnabled(activity));
        assertEquals("88", text(activity, R.id.tv_nd_coin));
        assertEquals("示例币", text(activity, R.id.tv_amount_unit));

        // Payments are not yet accepted at the wallet service, so this attempt fails with a toast
        // and the button comes back.
        sendAndPay(activity, "123456");
        waitUntil(() -> "支付未成功".equals(ShadowToast.getTextOfLatestToast()) && sendEnabled(activity));
        // The gather is created before payment, so the failed attempt leaves an unpaid gather with
        // no receivers.
        String unpaid = service().gatherIds().get(0);
        assertEquals("unpaid: nothing is sent", Collections.emptyMap(), service().gather(unpaid).get("receivers"));

        walletService().setPaymentsAccepted(true);
        // Without advancing past the throttle window, the second press would be dropped.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        sendAndPay(activity, "123456");
        waitUntil(activity::isFinishing);
        // A second press creates a second gather, so the paid one is index 1.
        String paid = service().gatherIds().get(1);
        Map<String, Object> gather = service().gather(paid);
        assertEquals(Arrays.asList("10001", "NORMAL", 88L, "恭喜发财，大吉大利"),
                Arrays.asList(gather.get("owner"), gather.get("type"), gather.get("amount"), gather.get("remark")));
        assertEquals(Collections.singletonMap("user_ids", Collections.singletonList("10002")), gather.get("receivers"));
        assertTrue(walletService().certificatePaid((String) gather.get("ticket")));
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        // The page returns result_sent 1 and the gather id to its caller.
        assertEquals(1, result.getIntExtra("result_sent", -1));
        assertEquals(paid, result.getStringExtra("gather_id"));

        // A repeated pay-success event must not post the receivers again.
        payResult("PAYMENT/PAY_SUCCESS");
        idleFor(500);
        assertEquals("a repeated success posts once", Collections.singletonList("10002"),
                ((Map<?, ?>) lastGather().get("receivers")).get("user_ids"));

        // The open page reads the user from this property, so 10002, the receiver, opens it.
        // destroyAll() clears it.
        System.setProperty("app.uid", "10002");
        final RedEnvelopeOpenActivity envelope = openEnvelope(paid);
        envelope.findViewById(R.id.img_open).performClick();
        waitUntil(() -> envelope.findViewById(R.id.redenvelope_show_money_view).getVisibility() == View.VISIBLE);
        // A NORMAL envelope with one share of 88 gives its receiver the whole 88.
        assertEquals(Collections.singletonList(88L), service().gather(paid).get("shares"));
        assertTrue(AppTestSupport.texts(envelope).contains("88"));

        assertTrue("the unpaid envelope is not there to open", openEnvelope(unpaid).isFinishing());
        assertEquals("no red envelope " + unpaid, ShadowToast.getTextOfLatestToast());
        // The unpaid gather is unknown to the open path and to grabbing.
        assertEquals("BON/GATHER_NOT_FOUND", service().grab(unpaid, "10003"));
    }

    @Test
    public void cancelledPaymentIsSilentAndNothingIsSent() {
        pin("123456");
        // A remark in the URI becomes the wishes hint.
        RedEnvelopeSendActivity activity = openSingle("peerUid=10002&remark=" + "生日快乐");
        assertEquals("生日快乐", ((TextView) activity.findViewById(R.id.et_wishes)).getHint().toString());
        type(amountEditor(activity), "20");
        WalletSetPasswordConfirmActivity pad = send(activity);
        // Send stays disabled while the pad is open.
        assertFalse(sendEnabled(activity));

        // Tapping the pad's root view dismisses it, which counts as a cancelled payment.
        pad.findViewById(com.nd.sdp.star.wallet.R.id.module_wallet_setconfirm_pass_root_view).performClick();
        idleFor(500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(sendEnabled(activity));
        assertEquals(Collections.emptyMap(), lastGather().get("receivers"));
        // With the wishes field left empty, the hint is sent as the remark.
        assertEquals("生日快乐", lastGather().get("remark"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedByTheServerTheScreenClosesUnsent() {
        RedEnvelopeSendActivity activity = openSingle("peerUid=10002");
        // The limit is lowered after the page opened, so the local checks accept 88 and only the
        // server refuses it.
        service().putSetting("gather_amount_limit", 50);
        type(amountEditor(activity), "88");
        activity.findViewById(R.id.btn_send_envelope).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("at most 50 an envelope", ShadowToast.getTextOfLatestToast());
        // A refusal closes the page with result_sent 0, and no gather is created.
        assertEquals(0, Shadows.shadowOf(activity).getResultIntent().getIntExtra("result_sent", -1));
        assertTrue(service().gatherIds().isEmpty());
    }

    @Test
    public void groupEnvelopeFromTheGroupChatCountsMembersSwitchesTypeAndIsSentToTheGroup() {
        pin("123456");
        Group group = new Group(777, "Team", GroupTag.NORMAL, 3);
        group.setMemberCount(5);
        _IMManager.instance.getMyGroups().addLocalGroup(group);
        Activity chat = open("cmp://com.nd.social.im/chat?gid=777");
        // The chat's 红包 menu entry starts the send page with the group id.
        click(chat.getWindow().getDecorView(), "红包");
        final RedEnvelopeSendActivity activity = build(Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity());
        // The member count comes from the group, 5 here, and caps the envelope count.
        waitUntil(() -> text(activity, R.id.tv_total_recipients).equals("本群共5人")
                && ((TextView) activity.findViewById(R.id.et_wishes)).getHint() != null);
        assertEquals("拼手气红包，改为普通红包", text(activity, R.id.tv_redenvelope_type_switch));
        assertEquals("总金额", amountEditor(activity).getLabel().toString());

        RedEnvelopeEditor quantity = (RedEnvelopeEditor) activity.findViewById(R.id.et_quantity);
        type(quantity, "6");
        // 6 envelopes exceed the 5 members.
        assertEquals("红包个数不可超过群人数5", warning(activity));
        assertFalse(sendEnabled(activity));
        type(quantity, "3");
        type(amountEditor(activity), "2");
        // A total of 2 over 3 envelopes gives less than 1 per envelope, so it is refused.
        assertEquals("单个红包金额不可低于1示例币", warning(activity));
        assertFalse(sendEnabled(activity));
        type(amountEditor(activity), "30");
        assertTrue(sendEnabled(activity));
        assertEquals("30", text(activity, R.id.tv_nd_coin));

        TextView switchView = (TextView) activity.findViewById(R.id.tv_redenvelope_type_switch);
        Spanned line = (Spanned) switchView.getText();
        ClickableSpan[] spans = line.getSpans(0, line.length(), ClickableSpan.class);
        // Only the 改为普通红包 part of the line is clickable.
        assertEquals("改为普通红包", line.subSequence(line.getSpanStart(spans[0]), line.getSpanEnd(spans[0])).toString());
        spans[0].onClick(switchView);
        idleFor(600);
        assertEquals("单个金额", amountEditor(activity).getLabel().toString());
        assertEquals("30", amountEditor(activity).getText().toString());
        // Switching to NORMAL keeps the typed 30 but reads it as the single amount, so the total
        // becomes 30 × 3 = 90.
        assertEquals("90", text(activity, R.id.tv_nd_coin));
        assertEquals("普通红包，改为拼手气红包", text(activity, R.id.tv_redenvelope_type_switch));

        walletService().setPaymentsAccepted(true);
        sendAndPay(activity, "123456");
        waitUntil(activity::isFinishing);
        // The sent gather carries the NORMAL type, the 90 total and 3 envelopes, and goes to the
        // group's gid.
        assertEquals(Arrays.asList("NORMAL", 90L, 3), Arrays.asList(lastGather().get("type"), lastGather().get("amount"), lastGather().get("bonus_count")));
        assertEquals(Collections.singletonMap("gids", Collections.singletonList("777")), lastGather().get("receivers"));
    }

    @Test
    public void forResultWithChannelAndBirthdayKeepsItsStateAndOnlyPays() {
        pin("123456");
        walletService().setPaymentsAccepted(true);
        // The host exists only to receive the for-result start with request code 7.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPageForResult(new PageUri(PAGE + "redenvelope_single_page?peerUid=10002&remark=生日快乐&channel=birthday&birthday=0101"),
                new ICallBackListener() {
                    @Override
                    public int getRequestCode() {
                        return 7;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return host;
                    }
                });
        assertEquals(7, Shadows.shadowOf(host).peekNextStartedActivityForResult().requestCode);
        final RedEnvelopeSendActivity activity = startedFrom(host);
        waitUntil(() -> ((TextView) activity.findViewById(R.id.et_wishes)).getHint() != null);
        ((TextView) activity.findViewById(R.id.et_wishes)).setText("好运");
        type(amountEditor(activity), "66");

        // Recreation must keep the typed wishes, the hint from the URI, the amount and the enabled
        // button.
        final RedEnvelopeSendActivity recreated = recreate(activity);
        assertEquals("好运", ((TextView) recreated.findViewById(R.id.et_wishes)).getText().toString());
        assertEquals("生日快乐", ((TextView) recreated.findViewById(R.id.et_wishes)).getHint().toString());
        assertEquals("66", amountEditor(recreated).getText().toString());
        assertTrue(sendEnabled(recreated));

        sendAndPay(recreated, "123456");
        waitUntil(recreated::isFinishing);
        Map<String, Object> gather = lastGather();
        assertEquals("birthday", gather.get("channel"));
        // Typed wishes take priority over the hint as the remark.
        assertEquals("好运", gather.get("remark"));
        Map<?, ?> extInfo = (Map<?, ?>) gather.get("ext_info");
        // The birthday channel stores the peer uid as key and the birthday as value in ext_info.
        assertEquals(Arrays.asList("10002", "0101"), Arrays.asList(extInfo.get("key"), extInfo.get("value")));
        idleFor(500);
        // Launched for a result, the page only pays, so even after idling no receivers are posted.
        assertEquals(Collections.emptyMap(), lastGather().get("receivers"));
    }
}
