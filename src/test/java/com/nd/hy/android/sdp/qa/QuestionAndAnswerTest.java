/*
 * Drives the Q&A component end to end against stub Q&A and user services. Tests open pages through
 * cmp links with AppTestSupport.open and then poll with AppTestSupport.waitUntil, using Callables
 * from rowsShown, noDialog or inline checks on texts and view state. row() and scrollDown() give
 * the RecyclerView a fixed size so rows exist and further pages load. dialog() finds the
 * DialogFragment on screen. The tests cover the question detail with paged replies, adopting an
 * answer, replying to, editing and deleting your own reply, asking a question, and an unknown
 * question id. Seeding runs before each test, and the submit event's sticky copy is cleared after
 * each test.
 */
package com.nd.hy.android.sdp.qa;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.component.AppTestSupport;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.QaService;
import stubserver.UserService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionAndAnswerTest {

    private static final String QA = "cmp://com.nd.sdp.component.ele-qa/";
    /**
     * The app acts as ME: a posted question is stored with this uid.
     */
    private static final long ME = 10001L;
    private static final long ALICE = 20002L;
    private static final long BOB = 20003L;

    /**
     * Set anew before each test by seed().
     */
    private QaService server;

    @Before
    public void seed() {
        server = AppTestSupport.server().service(QaService.class);
        // Users are stored so their names ("Alice", "Bob") show in question and reply rows.
        UserService users = AppTestSupport.server().service(UserService.class);
        users.putUser(ME, "Me", null);
        users.putUser(ALICE, "Alice", null);
        users.putUser(BOB, "Bob", null);
    }

    @After
    public void clearSticky() {
        // Drops the sticky submit event so a Receiver registered in a later test does not get it.
        EventBus.clearStickyEvents("submit_question_success");
    }

    @Test
    public void questionDetailShowsTheQuestionAndPagesItsReplies() throws Exception {
        String question = server.addQuestion(ALICE, "Why?", "Why is the sky blue?", "Physics 101");
        for (int i = 1; i <= 25; i++) {
            server.addReply(question, BOB, "answer " + i);
        }
        Activity detail = openDetail(question);
        final RecyclerView list = detail.findViewById(R.id.ele_qa_rv_question_detail);
        // 25 replies give 27 items in all, so 2 items are not replies; the first load shows 10
        // replies (12 items).
        AppTestSupport.waitUntil(rowsShown(list, 12));

        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Alice", "Why is the sky blue?", "Physics 101", "25",
                "answer 1", "Bob")));
        // the Q&A service answers on its own host only: the component asked the eqa_host of the e-learning config
        assertEquals("http://" + QaService.HOST, AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.sdp.component.elearning-configs").getProperty("eqa_host", null));
        // I did not ask: I may reply, and nobody but the asker sees "adopt"
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ele_qa_tv_reply_question).getVisibility());
        assertFalse(texts.contains("采纳"));

        // Each scroll to the bottom loads the next page: 10 more replies (22 items), then the last
        // 5 (27 items).
        scrollDown(list);
        AppTestSupport.waitUntil(rowsShown(list, 22));
        scrollDown(list);
        AppTestSupport.waitUntil(rowsShown(list, 27));
        scrollDown(list);
        // A third scroll loads nothing and the end-of-list text is shown; the count stays at 27.
        assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("answer 25", "没有更多了")));
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void theAskerAdoptsOneAnswerAndThenNoMore() throws Exception {
        // ME asked this question, so the reply button is hidden and each of the two replies offers
        // the adopt label.
        String question = server.addQuestion(ME, "Which?", "Which one is right?", "Maths");
        String first = server.addReply(question, ALICE, "this one");
        server.addReply(question, BOB, "that one");
        Activity detail = openDetail(question);
        RecyclerView list = detail.findViewById(R.id.ele_qa_rv_question_detail);
        AppTestSupport.waitUntil(rowsShown(list, 4));
        assertEquals(View.GONE, detail.findViewById(R.id.ele_qa_tv_reply_question).getVisibility());
        assertEquals(2, count(AppTestSupport.texts(detail), "采纳"));

        // Row 1 is the first reply (Alice's), since adopting it makes that reply the accepted one.
        row(list, 1).findViewById(R.id.tv_adopt).performClick();
        final Activity screen = detail;
        // Waits until the adopt labels are gone and the adopted badge shows on the chosen row.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppTestSupport.texts(screen).contains("采纳")
                        && row(list, 1).findViewById(R.id.iv_has_adopted).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(first, server.acceptedReplyId(question));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_has_adopted).getVisibility());
        // Only the adopted reply shows the badge.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_has_adopted).getVisibility());
    }

    @Test
    public void aUserRepliesThenEditsAndDeletesOnlyTheirOwnReply() throws Exception {
        String question = server.addQuestion(ALICE, "How?", "How does it work?", "Course");
        server.addReply(question, BOB, "Bob's answer");
        FragmentActivity detail = openDetail(question);
        final RecyclerView list = detail.findViewById(R.id.ele_qa_rv_question_detail);
        AppTestSupport.waitUntil(rowsShown(list, 3));

        // The reply button opens a dialog fragment with a content field and a submit button.
        detail.findViewById(R.id.ele_qa_tv_reply_question).performClick();
        View dialog = dialog(detail).getView();
        ((EditText) dialog.findViewById(R.id.ele_qa_et_reply_content)).setText("my answer");
        dialog.findViewById(R.id.ele_qa_tv_reply_submit).performClick();
        AppTestSupport.waitUntil(rowsShown(list, 4));
        // The new reply is stored after Bob's, and the list grows to 4 items.
        assertEquals(Arrays.asList("Bob's answer", "my answer"), server.replyContents(question));

        // somebody else's reply offers nothing; my own can be edited
        row(list, 1).performLongClick();
        // A long click on Bob's reply opens no dialog.
        assertNull(dialog(detail));
        row(list, 2).performLongClick();
        // A long click on my own reply opens a menu; edit opens a new dialog filled with the
        // current text.
        dialog(detail).getView().findViewById(R.id.ele_qa_tv_edit_reply).performClick();
        View edit = dialog(detail).getView();
        EditText content = edit.findViewById(R.id.ele_qa_et_reply_content);
        assertEquals("my answer", content.getText().toString());
        content.setText("my better answer");
        edit.findViewById(R.id.ele_qa_tv_reply_submit).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.texts(row(list, 2)).contains("my better answer");
            }
        });
        // The edit replaces the stored content in place; the reply order stays the same.
        assertEquals(Arrays.asList("Bob's answer", "my better answer"), server.replyContents(question));

        // Waits for the edit dialog to close, so that dialog() below finds the new menu and not
        // the closing dialog.
        AppTestSupport.waitUntil(noDialog(detail));
        row(list, 2).performLongClick();
        dialog(detail).getView().findViewById(R.id.ele_qa_tv_delete_reply).performClick();
        // Deleting my reply brings the list back to 3 items and removes it on the server.
        AppTestSupport.waitUntil(rowsShown(list, 3));
        assertEquals(Arrays.asList("Bob's answer"), server.replyContents(question));
        // Called only to measure and lay out the list again, so its texts reflect the current
        // rows.
        row(list, 0);
        assertFalse(AppTestSupport.texts(list).contains("my better answer"));
    }

    @Test
    public void askingAQuestionTakesTheTitleFromTheSearchDialogAndPostsIt() throws Exception {
        Receiver receiver = new Receiver();
        EventBus.register(receiver);
        // The encoded target_name is shown decoded as "Physics 101".
        FragmentActivity ask = AppTestSupport.open(QA + "create_question?target_name=Physics%20101");
        assertTrue(ask instanceof CreateAskQuestionActivity);
        ShadowLooper.idleMainLooper();
        TextView post = ask.findViewById(R.id.ele_qa_tv_right_post);
        assertTrue(AppTestSupport.texts(ask).contains("Physics 101"));
        // Posting stays disabled until a title is set.
        assertFalse(post.isEnabled());

        ask.findViewById(R.id.tv_question_title).performClick();
        View search = dialog(ask).getView();
        ((EditText) search.findViewById(R.id.ele_qa_et_search_title)).setText("  Gravity  ");
        search.findViewById(R.id.ele_qa_tv_search_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The title from the search dialog is trimmed of spaces, and posting becomes enabled.
        assertEquals("Gravity", ((TextView) ask.findViewById(R.id.tv_question_title)).getText().toString());
        assertTrue(post.isEnabled());

        // the content stops at 2000 characters, with a warning
        EditText content = ask.findViewById(R.id.et_question_content);
        // 2001 characters are cut to 2000 and a toast warns about the limit.
        content.setText(repeat('x', 2001));
        assertEquals(2000, content.getText().length());
        assertEquals("问题描述最多 2000 字", ShadowToast.getTextOfLatestToast());

        content.setText("Why do things fall?");
        post.performClick();
        final Activity screen = ask;
        // A successful post finishes the page.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        // The submit event reached the registered Receiver exactly once.
        assertEquals(Arrays.asList("submit_question_success"), receiver.events);
        Map<String, Object> stored = server.questions().get(0);
        assertEquals("Gravity", stored.get("title"));
        assertEquals("Why do things fall?", stored.get("content"));
        assertEquals("Physics 101", stored.get("target_name"));
        // The uid is read as a Number because the stored map may hold any numeric type.
        assertEquals(ME, ((Number) stored.get("uid")).longValue());
    }

    @Test
    public void anUnknownQuestionOpensNothingAndSaysWhy() throws Exception {
        // An unknown id shows a toast naming the id, and no page is started.
        AppTestSupport.open(QA + "question_detail?question_id=nope");
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("no question nope", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.startedActivity());
    }

    /**
     * Records the names of the bus events it receives, in order.
     */
    public static class Receiver {
        final List<String> events = new ArrayList<>();

        @ReceiveEvents(name = "submit_question_success")
        void onSubmitted() {
            events.add("submit_question_success");
        }
    }

    /**
     * open may return the page at once; otherwise startedActivity is polled until the page
     * appears.
     */
    private static FragmentActivity openDetail(String questionId) throws Exception {
        // the page starts once the question is loaded: at once when the load was quick, or later
        final Activity[] started = {AppTestSupport.open(QA + "question_detail?question_id=" + questionId)};
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (started[0] == null) {
                    started[0] = AppTestSupport.startedActivity();
                }
                return started[0] != null;
            }
        });
        assertTrue(started[0] instanceof QuestionDetailActivity);
        return (FragmentActivity) started[0];
    }

    /**
     * Runs pending main-looper work first so new or closing dialogs are settled. For each
     * top-level fragment it searches both its fragment manager and its child manager. It returns
     * the first DialogFragment that is added and not being removed, or null when none is.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && child.isAdded() && !child.isRemoving()) {
                    return (DialogFragment) child;
                }
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && child.isAdded() && !child.isRemoving()) {
                    return (DialogFragment) child;
                }
            }
        }
        return null;
    }

    private static Callable<Boolean> noDialog(final FragmentActivity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog(activity) == null;
            }
        };
    }

    /**
     * The count must equal items exactly, so the wait also fails to end if more rows than expected
     * appear.
     */
    private static Callable<Boolean> rowsShown(final RecyclerView list, final int items) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == items;
            }
        };
    }

    /**
     * Lays the list out 480 by 4000 so the rows exist; the position must fall inside that area, or
     * no view holder is found.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Uses an 800-high viewport and scrolls far past the end, so the list reaches its bottom and
     * asks for the next page; idling the looper lets that request start.
     */
    private static void scrollDown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts exact matches only, not texts that merely contain the string.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
