/*
 * Tests the envelope details page, opened through its cmp URI. It covers the header texts, the
 * recipient rows and their paging, the mark on the luckiest share, the expired state and
 * forwarding through the IM contact chooser. It also covers what a recipient who is not the owner
 * sees, and how an unknown id is handled. Rows are read by binding every adapter position into a
 * fresh view holder and collecting the holder's texts. Row 0 is always the header, so recipient i
 * sits at row i.
 */
package com.nd.module_redenvelope;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.component.AppTestSupport;
import com.nd.module_im.im.activity.ContactChooseActivity;
import com.nd.module_redenvelope.ui.activity.RedEnvelopeDetailsActivity;
import com.nd.social.SocialTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import static com.nd.component.AppTestSupport.waitUntil;
import static com.nd.module_redenvelope.RedEnvelopeTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeDetailsTest {

    @After
    public void tearDown() {
        destroyAll();
    }

    /**
     * The page either finishes, when the id is unknown, or shows its list container. The extra 100
     * ms lets work posted after that run.
     */
    private static RedEnvelopeDetailsActivity openDetails(String id) {
        final RedEnvelopeDetailsActivity activity = open("cmp://com.nd.social.redenvelope/redenvelope_detail_page?gather_id=" + id);
        waitUntil(() -> activity.isFinishing()
                || activity.findViewById(R.id.layout_list_container).getVisibility() == View.VISIBLE);
        idleFor(100);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_details);
    }

    /**
     * The texts of each row of the list, as the list draws them.
     */
    @SuppressWarnings("unchecked")
    private static List<List<String>> rows(Activity activity) {
        RecyclerView list = list(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder per position reaches rows scrolled off screen too, which reading the
            // RecyclerView's children would miss.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(AppTestSupport.texts(holder.itemView));
        }
        return rows;
    }

    private static long sum(String id) {
        long sum = 0;
        // Each share must be boxed as a Long, or the cast fails.
        for (Object share : (List<?>) service().gather(id).get("shares")) {
            sum += (Long) share;
        }
        return sum;
    }

    @Test
    public void ownerSeesTheEnvelopeItsRecipientsAndTheStatistics() {
        // The page looks these names up, so they must be seeded before it opens.
        user(10001, "阿福");
        user(10002, "小明");
        user(10003, "小红");
        String id = funded("10001", "LUCKY", 30, 3, "新年快乐");
        Object first = service().grab(id, "10002");
        Object second = service().grab(id, "10003");
        final RedEnvelopeDetailsActivity activity = openDetails(id);
        // Names arrive in the background, so the header owner name and the last recipient name are
        // the signal that binding is complete.
        waitUntil(() -> {
            List<List<String>> rows = rows(activity);
            return rows.size() == 3 && rows.get(2).contains("小红") && rows.get(0).contains("阿福的红包");
        });

        List<List<String>> rows = rows(activity);
        // The collected total is the sum of the random LUCKY shares, so it is taken from the
        // service rather than fixed, for example 2 of 3 taken out of 30.
        assertEquals(Arrays.asList("阿福的红包", "新年快乐", "已领取2/3个，共" + sum(id) + "/30示例币"), rows.get(0));
        // The second text of a recipient row is not checked, only the name and the amount.
        assertEquals(Arrays.asList("小明", first + "示例币"), Arrays.asList(rows.get(1).get(0), rows.get(1).get(2)));
        assertEquals(Arrays.asList("小红", second + "示例币"), Arrays.asList(rows.get(2).get(0), rows.get(2).get(2)));
        assertEquals(3, rows.size());
        // While shares remain, the owner may forward the envelope and the tip stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forward).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void recipientsComePageByPageAndTheLuckiestIsMarked() {
        String id = funded("10001", "LUCKY", 120, 12, "x");
        for (int i = 1; i <= 12; i++) {
            user(20000 + i, "用户" + i);
            service().grab(id, String.valueOf(20000 + i));
        }
        final RedEnvelopeDetailsActivity activity = openDetails(id);
        // The first page holds 10 recipients: 1 header + 10 = 11 items.
        assertEquals(11, list(activity).getAdapter().getItemCount());

        // Scrolling far past the end loads the next page: 1 header + 12 = 13 items.
        list(activity).scrollBy(0, 100000);
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 13);
        waitUntil(() -> rows(activity).get(12).contains("用户12"));
        List<List<String>> rows = rows(activity);
        assertEquals("12个红包共120示例币，已被抢完", rows.get(0).get(rows.get(0).size() - 1));
        int luckiest = 0;
        long best = 0;
        long total = 0;
        for (int i = 1; i <= 12; i++) {
            assertEquals("用户" + i, rows.get(i).get(0));
            // Amounts are read back from the drawn text, so the 120 total is checked as the page
            // shows it.
            long amount = Long.parseLong(rows.get(i).get(2).replace("示例币", ""));
            assertTrue(amount >= 1);
            best = Math.max(best, amount);
            total += amount;
            luckiest += rows.get(i).contains("手气最佳") ? 1 : 0;
        }
        assertEquals(120, total);
        // Exactly one row carries the luckiest mark, and the loop below checks it holds the
        // largest amount.
        assertEquals(1, luckiest);
        // Once every share is taken, forwarding is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_forward).getVisibility());
        for (List<String> row : rows.subList(1, 13)) {
            if (row.contains("手气最佳")) {
                assertEquals(best + "示例币", row.get(2));
            }
        }
    }

    @Test
    public void anExpiredEnvelopeTellsItsOwnerWhatWasLeft() {
        String id = funded("10001", "LUCKY", 30, 3, "x");
        service().grab(id, "10002");
        service().expire(id);
        RedEnvelopeDetailsActivity activity = openDetails(id);
        // The header's third text states the original count and total, not what remained.
        assertEquals("3个红包共30示例币，已过期", rows(activity).get(0).get(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_forward).getVisibility());
        // After expiry the service refuses further grabs with this code.
        assertEquals("BON/GATHER_EXPIRED", service().grab(id, "10003"));
    }

    /**
     * Taps 转发红包, picks the contact in the IM component's chooser and hands its answer back.
     */
    private static void forwardTo(RedEnvelopeDetailsActivity activity, String contact) {
        activity.findViewById(R.id.tv_forward).performClick();
        // Robolectric does not run the chooser itself, so it is built from the recorded intent and
        // its result is handed back by hand.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20, started.requestCode);
        ContactChooseActivity chooser = build(started.intent);
        SocialTestSupport.click(chooser.getWindow().getDecorView(), contact);
        assertTrue(chooser.isFinishing());
        Shadows.shadowOf(activity).receiveResult(started.intent, Shadows.shadowOf(chooser).getResultCode(), Shadows.shadowOf(chooser).getResultIntent());
        waitUntil(() -> "转发红包成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting lets a second call wait for its own success toast instead of passing on the
        // earlier one.
        ShadowToast.reset();
    }

    @Test
    public void forwardingChoosesAContactAndSendsTheEnvelopeThere() {
        // A local group holding 10005 makes both the member and the group offered by the chooser.
        Group team = new Group(9, "Team 9", GroupTag.NORMAL, 3);
        team.addMember("10005");
        _IMManager.instance.getMyGroups().addLocalGroup(team);
        String id = funded("10001", "LUCKY", 30, 3, "x");
        RedEnvelopeDetailsActivity activity = openDetails(id);
        forwardTo(activity, "    10005");
        forwardTo(activity, "Team 9");
        // Forwards add up at the service: the contact lands in user_ids and the group in gids.
        Map<?, ?> receivers = (Map<?, ?>) service().gather(id).get("receivers");
        assertEquals(Collections.singletonList("10005"), receivers.get("user_ids"));
        assertEquals(Collections.singletonList("9"), receivers.get("gids"));
    }

    @Test
    public void aRecipientOfAnIdenticalEnvelopeSeesTheirAmount() {
        // The envelope is 10002's and has no seeded name, so the header falls back to the uid.
        String id = funded("10002", "NORMAL", 8, 2, "hi");
        service().grab(id, "10001");
        RedEnvelopeDetailsActivity activity = openDetails(id);
        // A recipient sees one header with their own 8 and no recipient rows, and no forward
        // action.
        assertEquals(Arrays.asList("10002的红包", "hi", "8", "示例币", "已存入钱包"), rows(activity).get(0));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_forward).getVisibility());

        RedEnvelopeDetailsActivity unknown = openDetails("nope");
        assertTrue(unknown.isFinishing());
        // An unknown id closes the page with the service's message as a toast.
        assertEquals("no red envelope nope", ShadowToast.getTextOfLatestToast());
    }
}
