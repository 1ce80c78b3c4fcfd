/*
 * Opens the vote list page against the test server's VoteService and drives vote cards by clicking
 * their option grid and vote button. addVote takes an id, creator, title, description, a
 * multi-select flag, an ended flag and the option texts, and returns the new item ids in option
 * order. ballot(voteId, ME) returns the item ids recorded for the test user, or null before any
 * vote. Cast votes are also announced as an ndvote_event_do_vote AppFactory event, caught through
 * SdpTestSupport.listen.
 */
package com.nd.sdp.android.ndvote;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.nd.component.AppTestSupport;
import com.nd.sdp.android.ndvote.module.votedetail.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteOptionView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.UserService;
import stubserver.VoteService;

import static com.nd.sdp.SdpTestSupport.listen;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    private static final String PAGE = "cmp://com.nd.social.component.ndvote/vote_list";
    /**
     * User id the page votes as; ballots are looked up under it.
     */
    private static final long ME = 10001L;

    private VoteService votes() {
        return AppTestSupport.server().service(VoteService.class);
    }

    /**
     * Cards arrive after the page opens, so this waits for the first one before returning the
     * list.
     */
    private static ViewGroup list(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.ndvote_vote_list);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    private static VoteOptionView options(View card) {
        return card.findViewById(R.id.votelist_item_voteOptionView);
    }

    /**
     * Clicks the option's view in the grid; the index follows the order given to addVote.
     */
    private static void check(View card, int option) {
        options(card).getChildAt(option).performClick();
    }

    private static void vote(View card) {
        card.findViewById(R.id.ndvote_dovote_btn).performClick();
    }

    @Test
    public void voteCardShowsTheVoteAndCastsTheChosenOption() {
        AppTestSupport.server().service(UserService.class).putUser(20002L, "张三", null);
        List<Long> items = votes().addVote("v1", 20002L, "午餐吃什么", "周五聚餐", false, false, "面", "饭", "粥");
        List<MapScriptable> events = listen("ndvote_event_do_vote");
        View card = list(AppTestSupport.open(PAGE)).getChildAt(0);

        List<String> texts = AppTestSupport.texts(card);
        // Index 1, the publish time line, is dropped here; only its prefix is checked below.
        assertEquals(Arrays.asList("张三", "午餐吃什么", "单选", "0人参与", "周五聚餐", "面", "饭", "粥", "投票", "选择选项后投票"),
                withoutTime(texts));
        assertTrue(texts.get(1).startsWith("发布于 "));
        // Three options give three columns; the four-option multi vote in another test gets two.
        assertEquals(3, options(card).getColumnCount());

        check(card, 0);
        // On a single-select vote, checking a second option replaces the first, so only
        // items.get(1) is cast.
        check(card, 1);
        vote(card);
        waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(Collections.singletonList(items.get(1)), votes().ballot("v1", ME));
        // After voting, each option shows its count and the participant count rises to 1.
        assertEquals(Arrays.asList("张三", "午餐吃什么", "单选", "1人参与", "周五聚餐", "面 0", "饭 1", "粥 0", "投票结果", "你已投票"),
                withoutTime(AppTestSupport.texts(card)));
        assertEquals(1, events.size());
        assertEquals("v1", events.get(0).get("vote_id"));
        assertEquals(true, events.get(0).get("result"));
    }

    @Test
    public void votingWithoutAChoiceIsRefused() {
        votes().addVote("v1", ME, "周末去哪", null, false, false, "山", "海");
        View card = list(AppTestSupport.open(PAGE)).getChildAt(0);

        vote(card);

        assertEquals("请先选择投票选项", ShadowToast.getTextOfLatestToast());
        // The ballot stays null, so nothing was recorded on the server.
        assertNull(votes().ballot("v1", ME));
    }

    @Test
    public void aVoteGoneFromTheServerIsRemovedFromTheList() {
        votes().addVote("v1", ME, "周末去哪", null, false, false, "山", "海");
        List<MapScriptable> events = listen("ndvote_event_do_vote");
        ViewGroup list = list(AppTestSupport.open(PAGE));
        // Removed after the list loaded, so the card is still shown but the vote finds nothing on
        // the server.
        votes().removeVote("v1");

        check(list.getChildAt(0), 0);
        vote(list.getChildAt(0));
        waitUntil(() -> list.getChildCount() == 0);

        assertEquals("投票不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(false, events.get(0).get("result"));
        assertEquals("VOTE/VOTEINFO_NOT_FOUND", events.get(0).get("error_code"));
    }

    @Test
    public void optionGridFollowsTheVoteKindAndState() {
        votes().addVote("five", ME, "五选", null, false, false, "1", "2", "3", "4", "5");
        votes().addVote("ended", ME, "已结束", null, false, true, "是", "否");
        List<Long> four = votes().addVote("multi", ME, "多选题", null, true, false, "A", "B", "C", "D");
        ViewGroup list = list(AppTestSupport.open(PAGE));
        // The list shows the last added vote first, so child 0 is multi and children 1 and 2 are
        // ended and five.
        View multi = list.getChildAt(0);

        assertEquals(2, options(multi).getColumnCount());
        assertEquals("多选", ((android.widget.TextView) multi.findViewById(R.id.votelist_item_voteType)).getText().toString());
        for (View card : Arrays.asList(list.getChildAt(1), list.getChildAt(2))) {
            assertEquals(View.GONE, options(card).getVisibility());
            assertEquals(View.GONE, card.findViewById(R.id.votelist_item_voteStatus).getVisibility());
        }

        check(multi, 0);
        // Multi-select keeps both checks, and the ballot holds items 0 and 3 in that order.
        check(multi, 3);
        assertTrue(((CheckBox) options(multi).getChildAt(0)).isChecked());
        vote(multi);
        waitUntil(() -> votes().ballot("multi", ME) != null);
        assertEquals(Arrays.asList(four.get(0), four.get(3)), votes().ballot("multi", ME));
    }

    @Test
    public void singleSelectKeepsOneChoiceAndTheCardOpensTheDetail() {
        votes().addVote("v1", ME, "周末去哪", null, false, false, "山", "海");
        View card = list(AppTestSupport.open(PAGE)).getChildAt(0);

        check(card, 0);
        check(card, 1);
        assertFalse(((CheckBox) options(card).getChildAt(0)).isChecked());
        assertTrue(((CheckBox) options(card).getChildAt(1)).isChecked());

        card.findViewById(R.id.votelist_item_root).performClick();
        VoteDetailActivity detail = AppTestSupport.startedActivity();
        // The detail screen's only text is the title and vote id joined by a newline.
        assertEquals(Collections.singletonList("周末去哪\nv1"), AppTestSupport.texts(detail));
    }

    private static List<String> withoutTime(List<String> texts) {
        List<String> copy = new java.util.ArrayList<>(texts);
        // An int argument selects List.remove(int), dropping the element at index 1; working on a
        // copy leaves the caller's list intact.
        copy.remove(1);
        return copy;
    }
}
