/*
 * Drives the reward flow. A reward page is opened for result from the main page, with the post,
 * business type, payee and nickname in its url. Depending on the type list, it goes straight to
 * the E-coin page or the send-flower page, or shows a panel of choices. The tests drive those
 * child pages, feed their results back to the reward page, and check the trade service's orders
 * and the extras the reward page finishes with.
 */
package com.nd.android.playingreward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.nd.android.flower.activity.SendFlowerActivity;
import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.component.AppTestSupport;
import com.nd.component.MainActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TradeService;

import static com.nd.social.SocialTestSupport.click;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /**
     * The percent-encoded nickname is the name the success dialog shows; tests append the summary
     * and type parameters.
     */
    private static final String PAGE = "cmp://com.nd.social.playingreward/reward?id=post1&biz_type=weibo&uid=20001&nickname=%E5%B0%8F%E7%BA%A2";

    /**
     * Goes through the app factory from the launched main page, then builds the RewardActivity
     * from the intent main recorded, because Robolectric only records started activities and does
     * not run them.
     */
    private RewardActivity openReward(String params) {
        final MainActivity main = (MainActivity) AppTestSupport.launch();
        AppFactory.instance().goPageForResult(new PageUri(PAGE + params), new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return 9;
            }

            @Override
            public Activity getActivityContext() {
                return main;
            }
        });
        Intent intent = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
    }

    private static RewardEmoneyActivity emoney(RewardActivity reward) {
        // Peeking leaves the started intent in the queue, so a test can take it later with
        // getNextStartedActivityForResult and pass the result back.
        Intent intent = Shadows.shadowOf(reward).peekNextStartedActivityForResult().intent;
        assertEquals(RewardEmoneyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RewardEmoneyActivity.class, intent).setup().get();
    }

    @Test
    public void emoneyRewardIsBilledAndOnlyAPaidOrderFinishesIt() {
        TradeService trade = AppTestSupport.server().service(TradeService.class);
        RewardActivity reward = openReward("&summary=%E5%A5%BD%E6%96%87&type=2");
        RewardEmoneyActivity page = emoney(reward);
        ((EditText) page.findViewById(R.id.edt_reward_money)).setText("30");
        assertTrue(AppTestSupport.texts(page).contains("30"));

        page.findViewById(R.id.btn_reward).performClick();
        // The stub trade service is not yet paying. The first click creates an order of 30 to
        // payee 20001, but the page is expected to stay open with a toast that payment is
        // unfinished.
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals(1, trade.orders().size());
        assertEquals(30, trade.orders().get(0).path("pay").path("amount").asInt());
        assertEquals("20001", trade.orders().get(0).path("pay").path("payee").asText());

        // Once the service pays, the second click finishes the page with RESULT_OK and a count of
        // 30.
        trade.setPaying(true);
        page.findViewById(R.id.btn_reward).performClick();
        waitUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        Intent result = Shadows.shadowOf(page).getResultIntent();
        assertEquals(30L, result.getLongExtra("count", 0));

        Intent started = Shadows.shadowOf(reward).getNextStartedActivityForResult().intent;
        // Robolectric does not deliver results by itself, so the E-coin page's result is handed to
        // the reward page by hand.
        Shadows.shadowOf(reward).receiveResult(started, Activity.RESULT_OK, result);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(success.getWindow().getDecorView()).contains("已成功打赏 小红"));
        click(success.getWindow().getDecorView(), "完成");
        assertTrue(reward.isFinishing());
        Intent answer = Shadows.shadowOf(reward).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reward).getResultCode());
        assertEquals("post1", answer.getStringExtra("reward_id"));
        assertEquals("2", answer.getStringExtra("reward_panel"));
        // The reward page reports its id, the chosen panel type and the amount, all as strings.
        assertEquals("30", answer.getStringExtra("reward_count"));
    }

    @Test
    public void flowerRewardOpensTheSendFlowerPageAndPassesOnItsResult() {
        // the receiver's name holds signs a url reserves: 小红&小明+1
        RewardActivity reward = openReward("&type=1&nickname=%E5%B0%8F%E7%BA%A2%26%E5%B0%8F%E6%98%8E%2B1");
        ShadowActivity.IntentForResult started = Shadows.shadowOf(reward).getNextStartedActivityForResult();
        // Type 1 on its own opens the send-flower page directly, with request code 1.
        assertEquals(1, started.requestCode);
        SendFlowerActivity page = Robolectric.buildActivity(SendFlowerActivity.class, started.intent).setup().get();
        // The nickname given last in the url is the one shown, with its & and + kept.
        assertTrue(AppTestSupport.texts(page).containsAll(java.util.Arrays.asList("送花", "uid: 20001", "nickname: 小红&小明+1", "showSuccessTip: false")));

        page.onBackPressed();
        // Going back from the flower page cancels it. Its code and intent are passed on, and the
        // reward page finishes cancelled, still naming panel 1.
        Shadows.shadowOf(reward).receiveResult(started.intent, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(reward).getResultCode());
        assertEquals("1", Shadows.shadowOf(reward).getResultIntent().getStringExtra("reward_panel"));
    }

    @Test
    public void panelOffersThePresentTypesAndEmoneyChecksTheSummaryAmountAndNetwork() {
        TradeService trade = AppTestSupport.server().service(TradeService.class);
        StringBuilder longSummary = new StringBuilder();
        // 51 characters, one more than the 50 the E-coin page allows for a summary.
        for (int i = 0; i < 51; i++) {
            longSummary.append('x');
        }
        RewardActivity reward = openReward("&summary=" + longSummary + "&type=1,4,2,3");
        Dialog panel = ShadowDialog.getLatestDialog();
        // no backpack component in the app: no gifts
        assertEquals(java.util.Arrays.asList("送花", "E币打赏", "取消"), AppTestSupport.texts(panel.getWindow().getDecorView()));
        click(panel.getWindow().getDecorView(), "E币打赏");
        RewardEmoneyActivity page = emoney(reward);

        ((EditText) page.findViewById(R.id.edt_reward_money)).setText("20000");
        // An amount over the 10000 cap is expected to be replaced by 10000, with a warning shown.
        assertTrue(AppTestSupport.texts(page).containsAll(java.util.Arrays.asList("单次打赏不能超过 10000 E币", "10000")));
        page.findViewById(R.id.btn_reward).performClick();
        assertEquals("打赏说明不能超过 50 个字", ShadowToast.getTextOfLatestToast());

        // The summary is checked first, so reaching the network check needs a fresh E-coin page
        // with a short summary.
        RewardEmoneyActivity shortOne = emoneyWithSummary(reward);
        Shadows.shadowOf((ConnectivityManager) AppTestSupport.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ((EditText) shortOne.findViewById(R.id.edt_reward_money)).setText("5");
        shortOne.findViewById(R.id.btn_reward).performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // With no network, no order reaches the trade service.
        assertTrue(trade.orders().isEmpty());
    }

    private static RewardEmoneyActivity emoneyWithSummary(RewardActivity reward) {
        // Copies the recorded intent and puts the edited reward info, with a short summary, back
        // into the copy, leaving the recorded intent as it was.
        Intent intent = new Intent(Shadows.shadowOf(reward).peekNextStartedActivityForResult().intent);
        com.nd.android.playingreward.view.bean.RewardInfo info =
                (com.nd.android.playingreward.view.bean.RewardInfo) intent.getSerializableExtra("REWARD_INFO");
        info.setSummary("好文");
        intent.putExtra("REWARD_INFO", info);
        return Robolectric.buildActivity(RewardEmoneyActivity.class, intent).setup().get();
    }
}
