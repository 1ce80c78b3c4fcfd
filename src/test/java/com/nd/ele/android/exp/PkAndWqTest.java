/*
 * Robolectric tests that drive the experience component's PK and wrong-question pages through the
 * app factory's page routing. Before each page opens, fake exam data is seeded through `exam()`.
 * `open` launches the host activity once per test, routes a cmp url from it, and returns the
 * activity that was started. The tests then check visible texts, button state, toasts and which
 * activity opens next. `tearDown` destroys every started activity after each test, so no screen
 * carries over.
 */
package com.nd.ele.android.exp;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.component.AppTestSupport;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.main.sample.MainSampleListContainerActivity;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.wq.detail.WqDetailActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import static com.nd.component.AppTestSupport.waitUntil;
import static com.nd.ele.android.exp.ExpTestSupport.CMP;
import static com.nd.ele.android.exp.ExpTestSupport.exam;
import static com.nd.ele.android.exp.ExpTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PkAndWqTest {

    /**
     * Host activity that `open` launches on first use and reuses for every page routed in the same
     * test. JUnit builds a new instance per test, so it starts out null each time.
     */
    private Activity mMain;

    @After
    public void tearDown() {
        ExpTestSupport.destroyAll();
    }

    /**
     * Routes `CMP + page`, where page is a page name with an optional query, and returns what
     * `ExpTestSupport.started` reports as the newest activity.
     */
    private Activity open(String page) {
        if (mMain == null) {
            mMain = AppTestSupport.launch();
        }
        AppFactory.instance().goPage(mMain, CMP + page);
        return ExpTestSupport.started();
    }

    /**
     * Formats now plus the offset as a timestamp with milliseconds and a numeric zone, using
     * `Locale.US` so the digits stay ASCII. For example, `time(-3600000)` is one hour ago.
     */
    private static String time(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(System.currentTimeMillis() + offsetMs));
    }

    @Test
    public void pkPrepareShowsTheOpenPkAndStartsChoosingTheRival() {
        // Window from an hour ago to an hour ahead, so the PK is open and shows "进行中". The last
        // rival is 20002, named 张三.
        exam().putPk("pk1", "知识竞赛", time(-3600000), time(3600000), 20002L, "张三");
        Activity prepare = open("pk_prepare?pk_id=pk1");
        waitForText(prepare, "知识竞赛");
        assertTrue(AppTestSupport.texts(prepare).containsAll(java.util.Arrays.asList("进行中", "上次对手：张三")));
        // Starting the PK opens the opponent chooser, which receives the last rival's id as
        // `rival_id`.
        ExpTestSupport.click(prepare, com.nd.ele.android.exp.pk.R.id.tv_pk_start);
        Activity opponent = ExpTestSupport.started();
        assertTrue(opponent instanceof PkChooseOpponentActivity);
        assertTrue(AppTestSupport.texts(opponent).contains("rival_id: 20002"));

        // Starts a day ahead with no end and no rival, so the page shows "未开始" and the start
        // button is disabled.
        exam().putPk("pk0", "下周竞赛", time(86400000), null, null, null);
        Activity later = open("pk_prepare?pk_id=pk0");
        waitForText(later, "未开始");
        assertFalse(later.findViewById(com.nd.ele.android.exp.pk.R.id.tv_pk_start).isEnabled());
    }

    @Test
    public void pkAccessRuleShowsThePromptOrRedirects() {
        exam().putPk("pk2", "竞赛二", time(-1000), null, null, null);
        // A "prompt" refusal keeps the prepare page open and shows the refusal text on it.
        exam().refuseAction("pk_access", "pk2", "prompt", "尚未报名", null);
        Activity refused = open("pk_prepare?pk_id=pk2");
        waitForText(refused, "尚未报名");

        exam().putPk("pk3", "竞赛三", time(-1000), null, null, null);
        // A "redirect" refusal closes the page, toasts its text and opens the given cmp url, here
        // the PK list.
        exam().refuseAction("pk_access", "pk3", "redirect", "请先报名", CMP + "pk_list");
        final Activity redirected = open("pk_prepare?pk_id=pk3");
        // The toast and the redirect are only checked after the refused page is finishing, because
        // the refusal arrives asynchronously.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return redirected.isFinishing();
            }
        });
        assertEquals("请先报名", ShadowToast.getTextOfLatestToast());
        assertTrue(ExpTestSupport.started() instanceof MainSampleListContainerActivity);
    }

    @Test
    public void wrongQuestionSetOpensTheDetailPagerWhichShowsNotes() {
        // Two entries belong to user 10001 and one to 20002. The set is expected to show two rows,
        // so the entry for 20002 must be left out.
        exam().addWrongQuestion(10001, "exam", "wq1", "q1");
        exam().addWrongQuestion(10001, "exam", "wq2", "q2");
        exam().addWrongQuestion(20002, "exam", "wq9", "q9");
        Activity set = open("wq_set?type=exam");
        final ListView list = (ListView) set.findViewById(com.nd.ele.android.exp.wq.R.id.lv_wrong_questions);
        // The adapter is only set once loading completes, so the count is read after waiting for
        // it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(2, list.getAdapter().getCount());
        // Clicking row 1 (wq2) opens the detail pager at that position. The header card reads
        // position over total, 1-based, hence "2/2".
        Shadows.shadowOf(list).performItemClick(1);
        final Activity detail = ExpTestSupport.started();
        assertTrue(detail instanceof WqDetailActivity);
        final TextView card = (TextView) detail.findViewById(com.nd.ele.android.exp.wq.R.id.tv_header_card);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2/2".equals(String.valueOf(card.getText()));
            }
        });
        // The first character, the current position, carries the colour reserved for the current
        // position.
        ForegroundColorSpan[] spans = ((Spanned) card.getText()).getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(detail.getResources().getColor(com.nd.ele.android.exp.wq.R.color.ele_exp_wq_cur_position), spans[0].getForegroundColor());
        waitForText(detail, "wq2");

        // the note component reports a note saved for wq2
        MapScriptable<String, Object> note = new MapScriptable<>();
        // `other_data` names the question the note belongs to. The detail page shows the content
        // after the "笔记：" prefix.
        note.put("content", "记得复习");
        note.put("id", "n1");
        note.put("other_data", "wq2");
        AppFactory.instance().triggerEvent(detail, "event_receive_note_content", note);
        waitForText(detail, "笔记：记得复习");

        // Moving the pager to index 0 must update the header to "1/2".
        ExpExtraEventProvider.postChangePosition(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1/2".equals(String.valueOf(card.getText()));
            }
        });
    }
}
