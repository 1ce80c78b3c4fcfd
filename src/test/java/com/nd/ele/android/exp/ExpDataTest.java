/*
 * Exercises the exam player's data layer without screens. It covers the local database that stores
 * answer drafts and marks, the exam service against the stub server, the QTI quiz player adapter
 * when there is no exam session, and how server and client failures become the app's exceptions
 * and messages. Data calls return RxJava Observables, which the tests force with
 * toBlocking().single() so each step finishes before the next assertion. The local-database test
 * switches the signed-in user through a system property and clears it in a finally block, so the
 * default user holds again afterwards.
 */
package com.nd.ele.android.exp;

import android.webkit.WebView;

import com.nd.component.AppTestSupport;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiSingleQuizType;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgeService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyApi;
import com.nd.ele.android.exp.data.common.BasicErrorHandler;
import com.nd.ele.android.exp.data.exception.NetworkException;
import com.nd.ele.android.exp.data.exception.ServerBizException;
import com.nd.ele.android.exp.data.exception.SysException;
import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit.RetrofitError;
import rx.plugins.RxJavaPlugins;

import static com.nd.ele.android.exp.ExpTestSupport.exam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stubserver.ExamPlayerService.list;

@RunWith(RobolectricTestRunner.class)
public class ExpDataTest {

    /**
     * Builds a draft for exam e1, session s1, with one sub-answer for item RESPONSE_1-1. Only the
     * question and the answer JSON vary, so two saves for one question land on the same entry, as
     * the test checks.
     */
    private static UserAnswerBody draft(String questionId, String answer) {
        UserAnswerBody body = new UserAnswerBody();
        body.setExamId("e1");
        body.setSessionId("s1");
        body.setQuestionId(questionId);
        body.setSubs(Collections.singletonList(new UserAnswerInfo.Sub("RESPONSE_1-1", answer)));
        return body;
    }

    /**
     * Builds a mark on a question of exam e1, session s1; marked is the flag that is stored.
     */
    private static AnswerMarkInfo mark(String questionId, boolean marked) {
        AnswerMarkInfo mark = new AnswerMarkInfo();
        mark.setExamId("e1");
        mark.setSessionId("s1");
        mark.setQuestionId(questionId);
        mark.setMark(marked);
        return mark;
    }

    @Test
    public void localDraftsAndMarksAreKeptPerUserAndQuestion() {
        DataLayer.AnswerDbService db = ExpDataLayerHelper.INSTANCE.getAnswerDbService();
        // q1 is saved twice, A then B, and the second save replaces the first. The list below
        // therefore holds two drafts: q1 with B first, then q2.
        db.saveUserAnswerBody(draft("q1", "{\"value\":[\"A\"]}")).toBlocking().single();
        db.saveUserAnswerBody(draft("q1", "{\"value\":[\"B\"]}")).toBlocking().single();
        db.saveUserAnswerBody(draft("q2", "{\"value\":[\"C\"]}")).toBlocking().single();
        // Marks follow the same rule: q1 saved true then false leaves one q1 entry that reads
        // false.
        db.saveUserMark(mark("q1", true)).toBlocking().single();
        db.saveUserMark(mark("q1", false)).toBlocking().single();
        db.saveUserMark(mark("q2", true)).toBlocking().single();

        List<UserAnswerBody> drafts = db.getUserAnswerBodyList("e1", "s1").toBlocking().single();
        assertEquals(2, drafts.size());
        assertEquals("q1", drafts.get(0).getQuestionId());
        assertEquals("{\"value\":[\"B\"]}", drafts.get(0).getSubs().get(0).getAnswer());
        List<AnswerMarkInfo> marks = db.getUserMarkList("e1", "s1").toBlocking().single();
        assertEquals(2, marks.size());
        assertFalse(marks.get(0).getMark());

        // Under another user id, 20002, the same exam and session show no drafts or marks.
        // Deleting the marks of e1 as that user leaves the original user's two marks in place, as
        // the check after the finally block shows.
        System.setProperty(UCManager.UID_PROPERTY, "20002");
        try {
            assertTrue(db.getUserAnswerBodyList("e1", "s1").toBlocking().single().isEmpty());
            assertTrue(db.getUserMarkList("e1", "s1").toBlocking().single().isEmpty());
            db.deleteUserMark("e1").toBlocking().single();
        } finally {
            System.clearProperty(UCManager.UID_PROPERTY);
        }
        assertEquals(2, db.getUserMarkList("e1", "s1").toBlocking().single().size());

        // Deleting drafts by a list of question ids removes q1 only, so q2 becomes the first
        // entry.
        db.deleteUserAnswerBody("e1", "s1", list("q1")).toBlocking().single();
        assertEquals("q2", db.getUserAnswerBodyList("e1", "s1").toBlocking().single().get(0).getQuestionId());
        // With the property cleared, deleting the marks of e1 now applies to the original user and
        // clears both.
        db.deleteUserMark("e1").toBlocking().single();
        assertTrue(db.getUserMarkList("e1", "s1").toBlocking().single().isEmpty());
    }

    @Test
    public void examServiceCreatesAndPagesTheUsersSessions() {
        // A paper with an empty part map is enough for creating sessions here.
        exam().putPaper("p1", "卷", new LinkedHashMap<String, List<String>>());
        DataLayer.ExamService service = DataComponent.Instance.get().getDataLayer().getExamService();
        // Creates two sessions for exam x1 and one for x2; only the first id is kept, for the
        // lookup below.
        UserExamSession first = service.createUserExamSession("x1", new ExamPaperStrategy("p1")).toBlocking().single();
        service.createUserExamSession("x1", new ExamPaperStrategy("p1")).toBlocking().single();
        service.createUserExamSession("x2", new ExamPaperStrategy("p1")).toBlocking().single();

        assertEquals("x1", service.getUserExamSession(first.getId(), 0).toBlocking().single().getExamId());
        // The filter restricts the list to x1, so the count reports its two sessions while items
        // holds one entry for these page arguments.
        PagerContainer<ResultUserExamSession> page = service.getUserExamSessionList("exam_id eq x1", 1, 10, "create_time desc")
                .toBlocking().single();
        assertEquals(2, page.getCount());
        assertEquals(1, page.getItems().size());
        // The stub logged the list call under this method and path.
        assertTrue(exam().requests().contains("GET /v1/user_exam_sessions"));
        // Server time is only checked to be positive.
        assertTrue(DataComponent.Instance.get().getDataLayer().getAnswerService().getServerTime() > 0);
    }

    @Test
    public void withoutASessionTheQuizPlaysInThePreviewPage() {
        // Sets up a context with one QTI single-choice quiz and no exam session or user answers.
        ProblemContext context = new ProblemContext();
        context.initQuizCount(1);
        Quiz quiz = new Quiz(new QtiSingleQuizType());
        quiz.setContent("{\"items\":[{\"type\":\"choice\"}]}");
        context.updateQuizByIndex(0, quiz);
        // The QTI adapter builds a WebView per quiz, which loads the bundled player page with the
        // quiz index as the i parameter.
        QuizPlayerAdapter adapter = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(QuizPlayerType.QTI,
                AppTestSupport.app(), context, new ExpCoreConfig.Builder().setResourceId("p1").build());
        ShadowWebView page = Shadows.shadowOf((WebView) adapter.getQuizView(0));
        assertEquals("file:///android_asset/ele/exp/core/qti-player/index.html?i=0", page.getLastLoadedUrl());
        // The page reads the quiz content through the JsDataBridgeApi interface and gets back the
        // string set above unchanged. isResponseType reports false here, where there is no
        // session.
        JsDataBridgeService data = (JsDataBridgeService) page.getJavascriptInterface("JsDataBridgeApi");
        assertEquals(quiz.getContent(), data.getQuiz(0));
        assertFalse(data.isResponseType(0));
        ((JsNotifyApi) page.getJavascriptInterface("JsNotifyApi")).onUserAnswerChange(0, "{}", false);
        // An answer change sent from the page leaves the context's user answer null in this mode.
        assertNull(context.getUserAnswer(0));
        // Looking up an adapter for BASIC_PLATFORM yields null.
        assertNull(QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(QuizPlayerType.BASIC_PLATFORM,
                AppTestSupport.app(), context, new ExpCoreConfig.Builder().build()));
    }

    @Test
    public void serverAndClientFailuresBecomeTheirMessages() {
        DataLayer.ResourceGatewayService resources = DataComponent.Instance.get().getDataLayer().getResourceGatewayService();
        try {
            // Fetching a paper the stub lacks fails. The blocking call rethrows the failure as a
            // RuntimeException whose cause is the ServerBizException carrying the server's error
            // code.
            resources.getPaper("none").toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ServerBizException);
            assertEquals("RESOURCE/PAPER_NOT_FOUND", ((ServerBizException) e.getCause()).getErrorEntry().getCode());
        }
        // with no RxJava error handler registered yet, a handler registers its own
        RxJavaPlugins.getInstance().reset();
        // RxJavaPlugins keeps a single process-wide error handler. The reset above clears any
        // handler set earlier, so this constructor can register its own, and the check compares
        // the registered handler's enclosing class.
        BasicErrorHandler handler = new BasicErrorHandler();
        assertEquals(BasicErrorHandler.class, RxJavaPlugins.getInstance().getErrorHandler().getClass().getEnclosingClass());
        // A network-kind RetrofitError maps to NetworkException with the network-failure message.
        Throwable network = handler.handleError(RetrofitError.networkError("http://x.example/", new IOException("down")));
        assertTrue(network instanceof NetworkException);
        assertEquals("网络连接失败", network.getMessage());
        // An unexpected-kind RetrofitError maps to SysException with the unknown-error message.
        Throwable unexpected = handler.handleError(RetrofitError.unexpectedError("http://x.example/", new IllegalStateException()));
        assertTrue(unexpected instanceof SysException);
        assertEquals("未知错误", unexpected.getMessage());
    }
}
