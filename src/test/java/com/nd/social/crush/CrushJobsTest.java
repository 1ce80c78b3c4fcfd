package com.nd.social.crush;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.component.AppTestSupport;
import com.nd.component.MainActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.crush.view.CrushManageActivity;
import com.nd.social.crush.module.crush.view.DoCrushActivity;
import com.nd.social.crush.module.org.view.MemberListActivity;
import com.nd.social.crush.module.org.view.OrgListActivity;
import com.nd.social.crush.module.rule.CrushRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.CrushService;

import static com.nd.social.SocialTestSupport.click;
import static com.nd.social.SocialTestSupport.clickItem;
import static com.nd.social.SocialTestSupport.company;
import static com.nd.social.SocialTestSupport.user;
import static com.nd.component.AppTestSupport.waitUntil;
import static com.nd.social.SocialTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrushJobsTest {

    /**
     * The uid the tests expect the app to act as: crushes from the pages are asserted under ME,
     * and the row named 我 is refused as oneself.
     */
    private static final long ME = 10001L;
    /**
     * One day in milliseconds; now - 3 * DAY dates a crush three days before the pinned instant.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private CrushService crushes;
    private long now;

    @Before
    public void setUp() {
        crushes = AppTestSupport.server().service(CrushService.class);
        // the service's day stays the one the crushes are seeded on, past midnight too
        now = System.currentTimeMillis();
        crushes.setNow(now);
        // Seeds the company node 1 with departments 11 and 12, which the org pages list.
        company();
        user(ME, "我", 11);
    }

    @Test
    public void crushManageListsCrushesCancelsAndOpensTheRules() {
        user(20001, "小红", 11);
        user(20002, "小兰", 12);
        // ME crushes 小兰 three days ago and 小红 today, and 20003 crushes ME today. The header
        // therefore reads 3 - 1 = 2 crushes left today and one person crushing on ME.
        crushes.crush(ME, 20002, now - 3 * DAY);
        crushes.crush(ME, 20001, now);
        crushes.crush(20003, ME, now);

        CrushManageActivity page = AppTestSupport.open("cmp://com.nd.social.component.crush/CrushManage");
        waitUntil(() -> !withText(page.findViewById(android.R.id.content), "小兰").isEmpty());
        List<String> texts = AppTestSupport.texts(page);
        assertTrue(texts.toString(), texts.contains("今天还可以心动 2 次（每天 3 次），1 人对你心动"));
        // Rows are expected newest first, with today's 小红 above the three-day-old 小兰.
        assertTrue(texts.indexOf("小红") < texts.indexOf("小兰"));
        // the crush service answers on its own host only: the SDK asked the crush_api_host of its config
        assertEquals("https://" + CrushService.HOST, AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.social.component.crush").getProperty("crush_api_host", null));

        // an older crush, cancelled, leaves the time until 小兰 may be crushed again
        cancel(page, 1);
        // The row stays and shows the remaining wait, while the service no longer counts the
        // crush.
        waitUntil(() -> AppTestSupport.texts(page).contains("7 天后可以再次对TA心动"));
        assertFalse(crushes.isCrushing(ME, 20002));

        // today's crush, cancelled, is taken back and its row leaves the list
        cancel(page, 0);
        // Each poll idles the main looper for 50 ms, so work queued on the main thread runs before
        // the texts are read again.
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return !AppTestSupport.texts(page).contains("小红");
        });
        assertFalse(crushes.isCrushing(ME, 20001));

        click(page.findViewById(android.R.id.content), "规则说明");
        CrushRuleActivity rules = AppTestSupport.startedActivity();
        // The rules page fills its WebView through loadDataWithBaseURL, so the test waits until
        // the shadow records such a call.
        waitUntil(() -> Shadows.shadowOf((WebView) rules.findViewById(R.id.crush_webView)).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf((WebView) rules.findViewById(R.id.crush_webView)).getLastLoadDataWithBaseURL().data;
        // The banner image must carry a real src pointing at dentryId=rule-banner, with no
        // data-src attribute left in the HTML.
        assertTrue(html, html.contains("src=\"") && html.contains("dentryId=rule-banner") && !html.contains("data-src"));
    }

    /**
     * Picks the button by its index among visible 取消心动 texts in view order, so row 0 is the top
     * row. It then confirms with 确定 in the latest dialog.
     */
    private static void cancel(Activity page, int row) {
        withText(page.findViewById(android.R.id.content), "取消心动").get(row).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void orgListShowsTheDepartmentsAndOpensTheMembers() {
        OrgListActivity page = AppTestSupport.open("cmp://com.nd.social.component.crush/CrushOrg?checkType=2&userId=" + ME);
        waitUntil(() -> AppTestSupport.texts(page).contains("市场部"));
        List<String> texts = AppTestSupport.texts(page);
        assertTrue(texts.toString(), texts.contains("当前部门：公司") && texts.contains("研发部"));

        // Picking a department from a page opened with checkType=2 is expected to start
        // MemberListActivity with checkType 1.
        clickItem((ListView) page.findViewById(R.id.org_listView), "市场部");
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(MemberListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("checkType", 0));
    }

    @Test
    public void memberGridPagesMembersAndCrushesOne() {
        // Sixteen members in department 12 make one more than the first page of 15, so a second
        // page is needed.
        for (int i = 1; i <= 16; i++) {
            user(30000 + i, "同事" + i, 12);
        }
        SocialTestSupportPhoto photos = new SocialTestSupportPhoto();
        MemberListActivity page = AppTestSupport.open("cmp://com.nd.social.component.crush/CrushOrg?checkType=3&userId=30001");
        PullToRefreshGridView grid = (PullToRefreshGridView) page.findViewById(R.id.member_gridView);
        // Idles the main looper for a second so the grid's first load can start before the count
        // is polled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> grid.getRefreshableView().getAdapter().getCount() == 15);
        assertTrue(AppTestSupport.texts(page).contains("当前部门：公司-市场部"));

        // Dragging up by 400 px triggers the grid's load of the next page, taking the count from
        // 15 to 16.
        drag(grid, -400);
        waitUntil(() -> grid.getRefreshableView().getAdapter().getCount() == 16);
        assertEquals("同事16", ((MemberInfo) grid.getRefreshableView().getAdapter().getItem(15)).getUser().getNickName());

        // The page is opened with userId=30001, yet the crush is expected to be recorded under ME.
        Button crush = memberButton(page, "同事2");
        crush.performClick();
        waitUntil(() -> "心动成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(crushes.isCrushing(ME, 30002));
        assertFalse(crush.isEnabled());
        assertEquals("已心动", crush.getText().toString());
        assertTrue(photos.asked("30002"));
    }

    @Test
    public void crushFromTheGridIsRefusedForOneselfThoseCrushedBeforeAndPastTheDailyLimit() throws Exception {
        user(30002, "小兰", 11);
        user(30003, "小青", 11);
        // A daily limit of 1 is already used by today's crush on 30009.
        crushes.setDayLimit(1);
        crushes.crush(ME, 30009, now);
        crushes.crush(ME, 30002, now - 3 * DAY);
        // Cancelling the three-day-old crush through CrushManager is expected to report isRecover
        // false. The grid then shows 小兰's button as 心动 again, yet crushing her is still refused as
        // done before.
        assertFalse(com.nd.social.crush.model.CrushManager.getInstance().cancelCrush(30002).isRecover());

        MemberListActivity page = AppTestSupport.open("cmp://com.nd.social.component.crush/CrushOrg?checkType=1&userId=" + ME);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> AppTestSupport.texts(page).contains("小青"));
        assertEquals("心动", memberButton(page, "小兰").getText().toString());
        // Each pair is a name and the toast expected after tapping it: ME itself, a member crushed
        // before, and a member past today's limit.
        String[][] cases = {{"我", "不能对自己心动"}, {"小兰", "你已经对TA心动过了"}, {"小青", "今天的心动次数已用完"}};
        for (String[] c : cases) {
            memberButton(page, c[0]).performClick();
            waitUntil(() -> c[1].equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // A refused crush leaves the button enabled, unlike a successful one.
            assertTrue(memberButton(page, c[0]).isEnabled());
        }
        assertFalse(crushes.isCrushing(ME, 30003));
    }

    @Test
    public void doCrushWithoutNetworkSendsNothing() {
        // With no active network the page is expected to finish at once with RESULT_CANCELED and a
        // toast, without reaching the service.
        Shadows.shadowOf((android.net.ConnectivityManager) AppTestSupport.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        DoCrushActivity page = Robolectric.buildActivity(DoCrushActivity.class, new Intent().putExtra("userId", 20001L)).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(page).getResultCode());
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(crushes.isCrushing(ME, 20001));
    }

    @Test
    public void doCrushReturnsTheResultToTheCaller() {
        // 20001 already crushes ME, so ME's crush here is expected to come back as mutual.
        crushes.crush(20001, ME, now);
        final MainActivity main = (MainActivity) AppTestSupport.launch();
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.component.crush/DoCrush?userId=20001"), new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return 7;
            }

            @Override
            public Activity getActivityContext() {
                return main;
            }
        });
        // The activity is built from the intent the app started for result, so the result can be
        // read from its shadow.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        DoCrushActivity page = Robolectric.buildActivity(DoCrushActivity.class, intent).setup().get();
        waitUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        assertTrue(Shadows.shadowOf(page).getResultIntent().getBooleanExtra("mutual", false));
        assertTrue(crushes.isCrushing(ME, 20001));
    }

    @Test
    public void crushEventsAnswerAndCancel() {
        crushes.crush(ME, 20001, now - 2 * DAY);
        MapScriptable param = new MapScriptable();
        param.put("uid", 20001L);
        // The synchronous event returns one answer per handler; the first is expected to report
        // the two-day-old crush.
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(AppTestSupport.app(), "crush_check_crush_event", param);
        assertEquals(Boolean.TRUE, answers[0].get("crushed"));

        // Registers for the two response events with a null answer, only to record what the crush
        // component sends back.
        com.nd.social.SocialTestSupport.OtherComponent other = new com.nd.social.SocialTestSupport.OtherComponent(null,
                "crush_check_crush_event_response_asyn", "crush_cancle_crush_event_response_asyn");
        AppFactory.instance().triggerEvent(AppTestSupport.app(), "crush_cancle_crush_event_request_asyn", param);
        // Read right after triggerEvent with no wait, so the test expects the response to be
        // delivered before triggerEvent returns.
        MapScriptable cancelled = other.received.get(0);
        assertEquals(Boolean.TRUE, cancelled.get("success"));
        // The seven-day wait is given in seconds: 7 * 24 * 3600 = 604800.
        assertEquals(7L * 24 * 3600, cancelled.get("count_down"));

        // The uid is now an Integer rather than a Long. The response echoes it as it was given,
        // which is why it compares equal to the int literal 20001.
        param.put("uid", 20001);
        AppFactory.instance().triggerEvent(AppTestSupport.app(), "crush_check_crush_event_request_asyn", param);
        assertEquals(Boolean.FALSE, other.received.get(1).get("crushed"));
        assertEquals(20001, other.received.get(1).get("uid"));
    }

    /**
     * Takes the first visible view whose text is the name and treats its parent as the grid cell
     * holding the crush button.
     */
    static Button memberButton(Activity page, String name) {
        View cell = (View) withText(page.findViewById(android.R.id.content), name).get(0).getParent();
        return (Button) cell.findViewById(R.id.member_item_crush_btn);
    }

    /**
     * Synthesizes a down, move and up gesture 100 ms apart at x = 10, starting at y = 500. A dy of
     * -400 moves the finger up to y = 100.
     */
    static void drag(View view, float dy) {
        long now = System.currentTimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }

    /**
     * The cloud album, which gives members' photos.
     */
    static class SocialTestSupportPhoto extends com.nd.social.SocialTestSupport.OtherComponent {

        /**
         * Answers each portrait event with a fixed portrait_url and records the request.
         */
        SocialTestSupportPhoto() {
            super(answer(), "cloudalbum_get_user_portrait_event");
        }

        private static MapScriptable answer() {
            MapScriptable answer = new MapScriptable();
            answer.put("portrait_url", "https://cs.example/photo.png");
            return answer;
        }

        boolean asked(String uid) {
            // Iteration over a synchronizedList must hold the list's lock, because events may be
            // added while it runs.
            synchronized (received) {
                for (MapScriptable event : received) {
                    if (uid.equals(event.get("user_id")) && "small".equals(event.get("size"))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
