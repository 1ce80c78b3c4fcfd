/*
 * Drives the flower rebate page under Robolectric against the stub backpack service. setUp seeds
 * three senders who gave ME 3, 8 and 7 flowers today, marks one as having a birthday and sets the
 * day limits. Each test then sets ME's balance, opens the page and checks what the service records
 * after flowers are sent back. The equivalent rebate is expected to send 3 + 8 + 5 = 16: the third
 * sender's 7 is capped at 5, while the birthday sender's 8 goes through whole.
 */
package com.nd.android.flower;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.android.flower.activity.FlowerRebateActivity;
import com.nd.android.flower.activity.MulFlowerSendActivity;
import com.nd.android.flower.fragment.FlowerRebateFragment;
import com.nd.android.flower.helper.FlowerRebateHelper;
import com.nd.component.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackpackService;
import stubserver.UserService;

import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlowerRebateTest {

    /**
     * The uid the seeded flowers are sent to, and the one every rebate is sent and charged from.
     */
    private static final long ME = 10001L;

    private BackpackService backpack;

    @Before
    public void setUp() {
        backpack = AppTestSupport.server().service(BackpackService.class);
        user(20001, "小红", "研发部");
        user(20002, "小兰", "市场部");
        user(20003, "小青", "市场部");
        // the service's day stays the one the flowers were sent on, past midnight too
        long now = System.currentTimeMillis();
        backpack.setNow(now);
        backpack.sent(20001, ME, 3, now);
        backpack.sent(20002, ME, 8, now);
        backpack.sent(20003, ME, 7, now);
        backpack.setBirthday(20002);
        backpack.setDayLimits(5, 10);
    }

    private static void user(long uid, String name, String department) {
        Map<String, Object> exInfo = new LinkedHashMap<>();
        exInfo.put("node_name", department);
        AppTestSupport.server().service(UserService.class).putUser(uid, name, exInfo);
    }

    /**
     * Opens the page by its component url and waits until the last sender is listed and today's
     * fragment has worked out the 16-flower total, so no test clicks before the data has loaded.
     */
    private FlowerRebateActivity open() {
        FlowerRebateActivity page = AppTestSupport.open("cmp://com.nd.social.flower/flowerRebate");
        waitUntil(() -> AppTestSupport.texts(page).contains("小青") && today(page).getRequiredFlowerAmount() == 16);
        return page;
    }

    /**
     * Today's tab is taken as the first fragment the manager holds.
     */
    private static FlowerRebateFragment today(FlowerRebateActivity page) {
        List<Fragment> fragments = page.getSupportFragmentManager().getFragments();
        return (FlowerRebateFragment) fragments.get(0);
    }

    @Test
    public void equivalentRebateSendsEachTheirFlowersWithinTheDailyLimits() {
        backpack.setBalance(ME, 1, 20);
        FlowerRebateActivity page = open();
        List<String> texts = AppTestSupport.texts(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("今天", "昨天", "近七天", "3 人送了你 18 朵花",
                "小红", "研发部", "收到 3 朵", "小兰", "市场部", "收到 8 朵")));

        page.findViewById(R.id.tv_equivalent_rebate).performClick();
        waitUntil(() -> "回赠成功，共送出 16 朵花".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, backpack.sentToday(ME, 20001));
        assertEquals(8, backpack.sentToday(ME, 20002));
        assertEquals(5, backpack.sentToday(ME, 20003));
        // A balance of 20 minus the 16 sent leaves 4, and the page's own count is expected to
        // agree.
        assertEquals(4, backpack.balance(ME, 1));
        assertEquals(4, FlowerRebateHelper.getFlowerAmount(page));
    }

    @Test
    public void aFailedRebateIsRetriedFromTheDialog() {
        backpack.setBalance(ME, 1, 20);
        FlowerRebateActivity page = open();
        // The balance drops to 10 after the page has loaded, so the 16-flower rebate is expected
        // to send nothing and bring up the retry dialog.
        backpack.setBalance(ME, 1, 10);
        page.findViewById(R.id.tv_equivalent_rebate).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("鲜花没有送出，要重试吗？", Shadows.shadowOf(dialog).getMessage());
        assertEquals(0, backpack.sentToday(ME, 20001));

        // With exactly 16, the retry from the dialog's positive button spends the whole balance.
        backpack.setBalance(ME, 1, 16);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backpack.balance(ME, 1) == 0);
        assertEquals(5, backpack.sentToday(ME, 20003));
    }

    @Test
    public void sendToThemSendsEachTheAmountPicked() {
        backpack.setBalance(ME, 1, 2);
        FlowerRebateActivity page = open();
        waitUntil(() -> FlowerRebateHelper.getFlowerAmount(page) == 2);
        page.findViewById(R.id.tv_send_to_them).performClick();
        // With 2 flowers for 3 senders, the page is expected to refuse with a toast.
        assertEquals("鲜花不足", ShadowToast.getTextOfLatestToast());

        backpack.setBalance(ME, 1, 9);
        FlowerRebateHelper.setFlowerAmount(page, 9);
        page.findViewById(R.id.tv_send_to_them).performClick();
        Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MulFlowerSendActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("people_amount", 0));
        assertEquals(9, picker.getIntExtra("flower_count", 0));

        // Picking 2 each sends 3 × 2 = 6, leaving 9 − 6 = 3.
        Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("valid_send_flower", 2));
        waitUntil(() -> backpack.balance(ME, 1) == 3);
        assertEquals(2, backpack.sentToday(ME, 20002));
    }
}
