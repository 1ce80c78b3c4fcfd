/*
 * Drives periodic exams end to end against the stub exam server: the prepare screen, the answering
 * screen whose quizzes play in WebViews inside a ViewPager, submission, the result screen and the
 * review. The tests stand in for the QTI page by calling its JavaScript interfaces JsNotifyApi and
 * JsDataBridgeApi directly. They tap the app's own buttons and dialogs, then check both the
 * screens and what the stub server recorded. setUp seeds paper p1 and exam e1 before every test,
 * and tearDown destroys the screens each test built. Asynchronous steps are awaited with waitUntil
 * polls, some of which also advance the main looper clock.
 */
package com.nd.ele.android.exp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.component.AppTestSupport;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.response.PeriodResponseContainerConfig;
import com.nd.ele.android.exp.period.vp.result.PeriodResultConfig;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgeService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyApi;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.ele.android.exp.period.vp.prepare.PeriodPrepareActivity;
import com.nd.ele.android.exp.period.vp.response.PeriodResponseActivity;
import com.nd.ele.android.exp.period.vp.result.PeriodResultActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.nd.component.AppTestSupport.waitUntil;
import static com.nd.ele.android.exp.ExpTestSupport.CMP;
import static com.nd.ele.android.exp.ExpTestSupport.exam;
import static com.nd.ele.android.exp.ExpTestSupport.qtiAnswer;
import static com.nd.ele.android.exp.ExpTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static stubserver.ExamPlayerService.list;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PeriodExamTest {

    @Before
    public void setUp() {
        // Every test starts from paper p1 with q1, q2 and q3 and exam e1; tests that need other
        // papers add them beside it.
        ExpTestSupport.seedPeriodicExam();
    }

    @After
    public void tearDown() {
        ExpTestSupport.destroyAll();
    }

    /**
     * Opens e1's prepare screen through the component route and fails the test unless that screen
     * is the one started.
     */
    static Activity openPrepare() {
        AppFactory.instance().goPage(AppTestSupport.launch(), CMP + "exam_prepare?periodic_exam_id=e1");
        Activity prepare = ExpTestSupport.started();
        assertTrue(prepare instanceof PeriodPrepareActivity);
        return prepare;
    }

    /**
     * The WebView playing the quiz at the position, once it is loaded.
     */
    static CustomWebView webView(final Activity response, final int position) {
        // A one-slot array holds the result, because the anonymous Callable cannot assign a local
        // variable; each poll stores its match there.
        final CustomWebView[] found = new CustomWebView[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the whole window on every poll and repeats until some WebView has
                // loaded the page for this position.
                found[0] = find(response.getWindow().getDecorView(), "index.html?i=" + position);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * The QTI page of the quiz at the position: it has loaded and reports it.
     */
    static JsNotifyApi page(Activity response, int position) {
        JsNotifyApi api = (JsNotifyApi) Shadows.shadowOf(webView(response, position)).getJavascriptInterface("JsNotifyApi");
        // Reports this position's page as loaded with success true, as the real page would once
        // its script ran.
        api.onLoadQuizFinish(position, true, false);
        return api;
    }

    private static CustomWebView find(View view, String url) {
        // Matches on the end of the last URL the shadow recorded, so the index must equal the
        // position exactly: a page loaded with ?i=11 does not match ?i=1.
        if (view instanceof CustomWebView && String.valueOf(Shadows.shadowOf((CustomWebView) view).getLastLoadedUrl()).endsWith(url)) {
            return (CustomWebView) view;
        }
        // Searches children depth-first in order; the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CustomWebView found = find(((ViewGroup) view).getChildAt(i), url);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int currentQuiz(Activity response) {
        // The pager's current item is the index of the quiz on screen.
        return ((ViewPager) response.findViewById(com.nd.ele.android.exp.core.R.id.vp_paper_player)).getCurrentItem();
    }

    /**
     * The page (quiz fragment view) of the quiz at the position.
     */
    static View quizPage(Activity response, int position) {
        View view = webView(response, position);
        // Climbs from the WebView until the parent is the pager, so the returned view is the
        // pager's direct child. That view is the whole page of the quiz and holds its submit
        // button.
        while (!(view.getParent() instanceof ViewPager)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Answers the quiz on its page and taps its submit / next button.
     */
    static void answerAndSubmit(final Activity response, final int position, String answerJson) {
        JsNotifyApi page = page(response, position);
        // The answer is reported with no automatic move, so the move to the next quiz comes from
        // the button tapped below.
        page.onUserAnswerChange(position, answerJson, false);
        final View button = quizPage(response, position).findViewById(com.nd.ele.android.exp.core.R.id.tv_submit_answer);
        // The button is tapped only once the pager shows this quiz and the button is visible and
        // clickable; tapping earlier could hit a page that is off screen or a button not yet
        // usable.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return currentQuiz(response) == position && button.isShown() && button.isClickable();
            }
        });
        button.performClick();
    }

    @Test
    public void prepareAnswerSubmitAndReview() {
        Activity prepare = openPrepare();
        waitForText(prepare, "周期练习一");
        // The seeded 600 seconds show as 10 minutes and the pass score 1f as 1.0, over the three
        // seeded questions.
        assertTrue(AppTestSupport.texts(prepare).contains("共 3 题，限时 10 分钟，及格 1.0 / 总分 3.0"));
        assertEquals("开始作答", ExpTestSupport.text(prepare, com.nd.ele.android.exp.period.R.id.tv_response));

        // Starting the exam creates a session on the stub. The answering screen starts
        // asynchronously, so started() is polled until it returns the screen.
        ExpTestSupport.click(prepare, com.nd.ele.android.exp.period.R.id.tv_response);
        final Activity[] response = new Activity[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                response[0] = ExpTestSupport.started();
                return response[0] != null;
            }
        });
        assertTrue(response[0] instanceof PeriodResponseActivity);
        // The paper answer id of the new session keys both the uploaded answers and the paper
        // status on the stub.
        final String upa = (String) exam().sessions("e1").get(0).get("user_paper_answer_id");

        answerAndSubmit(response[0], 0, qtiAnswer("PASSED", "A"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper clock by 600 ms, so delayed work such as the
                // move to the next quiz gets to run.
                ExpTestSupport.idleFor(600);
                return currentQuiz(response[0]) == 1;
            }
        });
        // After the first submit, the paper answer has status 1 and holds q1's answer.
        assertEquals(1, exam().paperAnswer(upa).get("status"));
        assertTrue(exam().answers(upa).containsKey("q1"));

        // q2 is answered A only, against the key A+C, with the page reporting FAILED; q3 takes
        // free text.
        answerAndSubmit(response[0], 1, qtiAnswer("FAILED", "A"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ExpTestSupport.idleFor(600);
                return currentQuiz(response[0]) == 2;
            }
        });
        answerAndSubmit(response[0], 2, qtiAnswer("FAILED", "我的回答"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The last submit brings up a confirmation dialog instead of moving on, and its
                // positive button submits the paper.
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final Activity[] result = new Activity[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                result[0] = ExpTestSupport.started();
                return result[0] != null;
            }
        });
        // Submitting starts the result screen and finishes the answering one.
        assertTrue(result[0] instanceof PeriodResultActivity);
        assertTrue(response[0].isFinishing());
        Map<String, Object> paperAnswer = exam().paperAnswer(upa);
        // The paper reaches status 3 with score 1.0, which counts only q1, since q2's answer
        // misses C and q3 has no key; all three answers were uploaded.
        assertEquals(3, paperAnswer.get("status"));
        assertEquals(1.0f, ((Number) paperAnswer.get("score")).floatValue(), 0.001);
        assertEquals(3, exam().answers(upa).size());

        // the review: answer keys and marks of the submitted session
        ExpTestSupport.click(result[0], clickable(result[0], "查看解析"));
        // The review screen's title card opens the answer card dialog. Its cells appear
        // asynchronously, hence the wait for a non-empty cell list.
        final Activity analyse = ExpTestSupport.started();
        final View titleBar = analyse.findViewById(com.nd.ele.android.exp.core.R.id.tv_title_card);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titleBar.isShown();
            }
        });
        titleBar.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && !cardCells(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty();
            }
        });
        // q1 right (current), q2 wrong, q3 done (no key); then the part titles
        assertEquals("[1:4, 2:7, 3:3]", cardCells(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    /**
     * Taps start on the prepare screen and polls for the activity it launches.
     */
    static Activity startResponse(Activity prepare) {
        ExpTestSupport.click(prepare, com.nd.ele.android.exp.period.R.id.tv_response);
        final Activity[] response = new Activity[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                response[0] = ExpTestSupport.started();
                return response[0] != null;
            }
        });
        return response[0];
    }

    /**
     * Advances the clock in 600 ms steps until the pager rests on the position.
     */
    static void waitForQuiz(final Activity response, final int position) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ExpTestSupport.idleFor(600);
                return currentQuiz(response) == position;
            }
        });
    }

    @Test
    public void leavingSavesAnswersAndContinuingRestoresThem() {
        Activity prepare = openPrepare();
        waitForText(prepare, "开始作答");
        final Activity response = startResponse(prepare);
        String upa = (String) exam().sessions("e1").get(0).get("user_paper_answer_id");
        // q1 is submitted, so only q2 remains unsaved when the user goes back.
        answerAndSubmit(response, 0, qtiAnswer("PASSED", "A"));
        waitForQuiz(response, 1);
        // answered on the page only, then the user leaves: the exit dialog saves it
        page(response, 1).onUserAnswerChange(1, qtiAnswer("PASSED", "A", "C"), false);
        // Back opens the exit confirmation dialog.
        response.onBackPressed();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // the screen turns while the dialog is up: the dialog comes back and still leaves
        final AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Recreating replaces the activity as a rotation would. The poll waits for a showing
        // dialog that is a different instance, so the old dialog is not mistaken for the new one.
        final Activity rotated = ExpTestSupport.recreate(response);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != exit && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals("确定退出考试吗？已作答的答案将被保存",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming on the recreated screen finishes it, and q2, answered only on the page, was
        // uploaded along with q1.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rotated.isFinishing();
            }
        });
        assertEquals("[q1, q2]", exam().answers(upa).keySet().toString());

        // a mark the user left on q3 is kept locally
        AnswerMarkInfo mark = new AnswerMarkInfo();
        mark.setExamId("e1");
        // The mark uses the stub's id for e1's only session, the same session the continued screen
        // loads.
        mark.setSessionId((String) exam().sessions("e1").get(0).get("id"));
        mark.setQuestionId("q3");
        mark.setMark(true);
        ExpDataLayerHelper.INSTANCE.getAnswerDbService().saveUserMark(mark).toBlocking().single();

        // The prepare screen now offers to continue instead of to start.
        Activity again = openPrepare();
        waitForText(again, "继续作答");
        final Activity continued = startResponse(again);
        // resumes at the first quiz not done, with the saved answers and the local mark
        waitForQuiz(continued, 2);
        // Continuing reuses the existing session rather than creating another.
        assertEquals(1, exam().sessions("e1").size());
        ((View) continued.findViewById(com.nd.ele.android.exp.core.R.id.tv_title_card)).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && !cardCells(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty();
            }
        });
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // q1 and q2 show level 3, the level the review gave the done but keyless q3, while q3,
        // still unanswered, shows 0. Exactly one mark icon is visible, the one saved for q3.
        assertEquals("[1:3, 2:3, 3:0]", cardCells(card).toString());
        assertEquals(1, marked(card));
    }

    @Test
    public void pageNoticesAndPlayerEventsMoveThePaper() {
        Activity prepare = openPrepare();
        waitForText(prepare, "开始作答");
        final Activity response = startResponse(prepare);
        String upa = (String) exam().sessions("e1").get(0).get("user_paper_answer_id");
        // Reports the first page as loaded before the notices below are sent to it.
        JsNotifyApi page = page(response, 0);
        // out of range: dropped
        page.onUserAnswerChange(7, qtiAnswer("PASSED", "A"), true);
        // normal answering with auto change: stored, judged by the page's state, next quiz
        page.onUserAnswerChange(0, qtiAnswer("PASSED", "A"), true);
        // With auto change the pager moves on by itself. Result 1 is stored from the page's PASSED
        // state, and index 2, never answered, has no user answer.
        waitForQuiz(response, 1);
        ProblemContext context = ExpCacheManager.getInstance().getProblemContext();
        assertEquals(1, context.getUserAnswer(0).getResult());
        assertNull(context.getUserAnswer(2));

        // a quiz type the page cannot play: "next" moves on without uploading
        JsNotifyApi second = (JsNotifyApi) Shadows.shadowOf(webView(response, 1)).getJavascriptInterface("JsNotifyApi");
        second.onLoadQuizFinish(1, false, false);
        // Only the button's visibility is awaited before the tap.
        final View next = quizPage(response, 1).findViewById(com.nd.ele.android.exp.core.R.id.tv_submit_answer);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return next.isShown();
            }
        });
        next.performClick();
        waitForQuiz(response, 2);
        // Neither q1, answered with auto change, nor q2 has reached the server yet.
        assertTrue(exam().answers(upa).isEmpty());

        // Events posted from outside the player move the pager: to position 1, then back to 0 on a
        // reset.
        ExpExtraEventProvider.postChangePosition(1);
        waitForQuiz(response, 1);
        ExpExtraEventProvider.postResetPaperPlayer();
        waitForQuiz(response, 0);
        // submitted from outside without asking: the answers given go up first
        ExpExtraEventProvider.postNoConfirmSubmit();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each started() call consumes a started intent, so this poll builds screens until
                // the result screen appears.
                return ExpTestSupport.started() instanceof PeriodResultActivity;
            }
        });
        assertEquals(3, exam().paperAnswer(upa).get("status"));
        // q1 was the only answer given, and it is the single answer uploaded before the paper
        // reached status 3.
        assertEquals("[q1]", exam().answers(upa).keySet().toString());
    }

    @Test
    public void questionsBeyondThePreparedOnesLoadWhenTheirPageOpens() {
        List<String> ids = new ArrayList<>();
        // Adds twelve single-choice questions keyed A in one part.
        for (int i = 1; i <= 12; i++) {
            exam().putQuestion("m" + i, 201, ExpTestSupport.content("choice"), Collections.singletonMap("RESPONSE_1-1", list("A")));
            ids.add("m" + i);
        }
        exam().putPaper("p3", "十二题", Collections.singletonMap("全部", ids));
        exam().putPeriodicExam("e3", "周期练习三", "", "p3", 0, 6f);
        // Exam e3 uses paper p3 with duration 0 and pass score 6f.
        AppFactory.instance().goPage(AppTestSupport.launch(), CMP + "exam_prepare?periodic_exam_id=e3");
        Activity prepare = ExpTestSupport.started();
        waitForText(prepare, "开始作答");
        Activity response = startResponse(prepare);
        page(response, 0);
        // Playing the first quiz makes no batch question request.
        assertFalse(exam().requests().contains("POST /v1/questions/actions/batch_get"));
        // Jumps straight to index 11, the twelfth question.
        ExpExtraEventProvider.postChangePosition(11);
        waitForQuiz(response, 11);
        // the page asks for its quiz, the director loads the missing ones, the page plays it
        JsDataBridgeService data = (JsDataBridgeService) Shadows.shadowOf(webView(response, 11)).getJavascriptInterface("JsDataBridgeApi");
        // Asking the page's data bridge for quiz 11 returns its choice content, and a batch_get
        // request is now logged on the stub.
        assertTrue(data.getQuiz(11).contains("choice"));
        assertTrue(exam().requests().contains("POST /v1/questions/actions/batch_get"));
    }

    @Test
    public void startRefusedByTheExamRuleShowsWhy() {
        // The stub refuses e1's start action with a prompt. The app shows that prompt as a toast,
        // starts no screen, and the stub holds no session.
        exam().refuseAction("start", "e1", "prompt", "本周已完成练习", null);
        Activity prepare = openPrepare();
        waitForText(prepare, "开始作答");
        ExpTestSupport.click(prepare, com.nd.ele.android.exp.period.R.id.tv_response);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "本周已完成练习".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(ExpTestSupport.started());
        assertTrue(exam().sessions("e1").isEmpty());
    }

    @Test
    public void aSessionTheServerDoesNotKnowShowsTheLoadError() {
        // Uses real prepare data for e1 but a session id the stub does not know.
        PeriodicPrepare prepare = dataLayer().getPeriodGatewayService().getPeriodicExamPrepare("e1").toBlocking().single();
        PeriodResponseActivity.launch(AppTestSupport.app(), new PeriodResponseContainerConfig.Builder()
                .setExamId("e1").setSessionId("no-such-session").setUserPaperAnswerId(prepare.getUserPaperAnswerId())
                .setPeriodicPrepare(prepare).build());
        Activity response = ExpTestSupport.started();
        // The answering screen shows a load error built from the stub's error code.
        waitForText(response, "not found: ANSWER/SESSION_NOT_FOUND");
    }

    @Test
    public void reviewPagesAnswerKeysAndMarksByTwenty() throws Exception {
        // Adds 25 questions keyed A. Answers are uploaded straight through the data layer,
        // skipping k20 and giving B for k7.
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            exam().putQuestion("k" + i, 201, ExpTestSupport.content("choice"), Collections.singletonMap("RESPONSE_1-1", list("A")));
            ids.add("k" + i);
        }
        exam().putPaper("p2", "大卷", Collections.singletonMap("全部", ids));
        exam().putPeriodicExam("e2", "周期练习二", "", "p2", 0, 20f);
        DataLayer dataLayer = dataLayer();
        PeriodicPrepare prepare = dataLayer.getPeriodGatewayService().getPeriodicExamPrepare("e2").toBlocking().single();
        dataLayer.getAnswerService().startPaper(prepare.getUserPaperAnswerId()).toBlocking().single();
        List<UserAnswerBody> bodies = new ArrayList<>();
        for (String id : ids) {
            if (!"k20".equals(id)) {
                UserAnswerBody body = new UserAnswerBody();
                body.setQuestionId(id);
                body.setSubs(Collections.singletonList(new UserAnswerInfo.Sub("RESPONSE_1-1",
                        "{\"value\":[\"" + ("k7".equals(id) ? "B" : "A") + "\"]}")));
                bodies.add(body);
            }
        }
        // The mac argument is the MD5 of the bodies serialized by the shared ObjectMapper,
        // computed over exactly the list sent below.
        String mac = MD5.getMD5(ObjectMapperUtils.getMapperInstance().writeValueAsString(bodies));
        dataLayer.getAnswerService().putUserAnswers(prepare.getUserPaperAnswerId(), mac, bodies).toBlocking().single();
        dataLayer.getAnswerService().submitPaper(prepare.getUserPaperAnswerId()).toBlocking().single();

        // Launches the result screen directly for e2's session, then opens its review.
        PeriodResultActivity.launch(AppTestSupport.app(), new PeriodResultConfig.Builder()
                .setExamId("e2").setSessionId(prepare.getSessionId()).build());
        Activity result = ExpTestSupport.started();
        ExpTestSupport.click(result, clickable(result, "查看解析"));
        Activity analyse = ExpTestSupport.started();
        final View titleBar = analyse.findViewById(com.nd.ele.android.exp.core.R.id.tv_title_card);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titleBar.isShown();
            }
        });
        ProblemContext context = ExpCacheManager.getInstance().getProblemContext();
        StringBuilder results = new StringBuilder();
        // Collects one result per quiz in order. As the comment below reads them, 1 is right, 2 is
        // wrong and 0 is never answered: k7 gives the 2 in seventh place and k20 the 0 in
        // twentieth.
        for (int i = 0; i < context.getQuizTotalCount(); i++) {
            results.append(context.getUserAnswer(i).getResult());
        }
        // k7 wrong, k20 never answered, the rest right
        assertEquals("1111112111111111111011111", results.toString());
        // The review fetched answer keys with a batch request under this session's path.
        assertTrue(exam().requests().contains("POST /v1/periodic_exam_sessions/" + prepare.getSessionId()
                + "/answer_keys/actions/batch_get"));
    }

    private static DataLayer dataLayer() {
        return DataComponent.Instance.get().getDataLayer();
    }

    /**
     * Counts shown mark icons anywhere under the view, depth-first.
     */
    private static int marked(View view) {
        int count = view.getId() == com.nd.ele.android.exp.core.R.id.iv_answer_card_mark && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += marked(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /**
     * Lists each visible answer-card cell as its text and background drawable level, in layout
     * order.
     */
    static List<String> cardCells(View root) {
        List<String> cells = new ArrayList<>();
        collectCells(root, cells);
        return cells;
    }

    private static void collectCells(View view, List<String> cells) {
        if (view.getId() == com.nd.ele.android.exp.core.R.id.tv_answer_card_item && view.isShown()) {
            cells.add(((TextView) view).getText() + ":" + view.getBackground().getLevel());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    /**
     * Finds the first TextView showing exactly this text and returns its id, generating one when
     * the view has none, so ExpTestSupport.click, which looks views up by id, can tap it.
     */
    static int clickable(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        return view.getId();
    }

    /**
     * Searches depth-first; the first exact text match wins.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
