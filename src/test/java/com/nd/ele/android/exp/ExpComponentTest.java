package com.nd.ele.android.exp;

import android.app.Activity;

import com.nd.component.AppTestSupport;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.main.ExamPlayerComponent;
import com.nd.ele.android.exp.main.sample.MainSampleListContainerActivity;
import com.nd.ele.android.exp.period.vp.prepare.PeriodPrepareActivity;
import com.nd.ele.android.exp.period.vp.sample.PeriodSampleTestActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerActivity;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.result.challenge.PkChallengeResultActivity;
import com.nd.ele.android.exp.pk.vp.sample.PkSampleTestActivity;
import com.nd.ele.android.exp.wq.sample.WqSampleTestActivity;
import com.nd.ele.android.exp.wq.wrongset.WqSetActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.nd.ele.android.exp.ExpTestSupport.CMP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExpComponentTest {

    @After
    public void tearDown() {
        // Screens are built by ExpTestSupport.started and kept there; destroying them after each
        // test keeps one test's activities from staying alive into the next.
        ExpTestSupport.destroyAll();
    }

    /**
     * Routes the page path and query through AppFactory, then builds and shows whatever activity
     * that started. Null means the route started nothing, which the refusal test relies on.
     */
    private static Activity open(String page) {
        AppFactory.instance().goPage(AppTestSupport.app(), CMP + page);
        return ExpTestSupport.started();
    }

    @Test
    public void initReadsHostsWithTheSharedConfigFallback() {
        // The id looked up here is the same one that CMP prefixes to every route below, so this
        // one component serves all of them.
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.elearning-exam-player") instanceof ExamPlayerComponent);
        ExpDataConfig config = ExpDataConfig.getInstance();
        // The answer host keeps its trailing slash while the resource host has none, so the
        // getters are compared as exact strings.
        assertEquals("http://host101.example/", config.getAnswerUrl());
        assertEquals("http://host049.example", config.getResourceUrl());
        // examHost, wqApiHost, wqGatewayHost are set only under elearning-configs
        assertEquals("http://host061.example", config.getExamUrl());
        assertEquals("https://host062.example", config.getWqApiUrl());
        assertEquals("https://host063.example", config.getWqGatewayUrl());
        // configured nowhere: the built-in default
        assertEquals("http://question-bank-api.example", config.getQuestionBankApiUrl());
    }

    @Test
    public void goPageOpensEachRoutedScreenWithItsParameters() {
        // pk_id passes through to the intent extra unchanged.
        Activity prepare = open("pk_prepare?pk_id=pk1");
        assertTrue(prepare instanceof PkPrepareActivity);
        assertEquals("pk1", prepare.getIntent().getStringExtra("pk_id"));

        // Unlike the rival id 10001 refused below, 20002 is accepted, and the match screen shows
        // the rival id as text.
        Activity match = open("pk_match?pk_id=pk1&rival_id=20002");
        assertTrue(match instanceof PkChooseOpponentActivity);
        assertTrue(AppTestSupport.texts(match).contains("rival_id: 20002"));

        // The name arrives percent-encoded as UTF-8 and reaches the container config decoded, here
        // as 比赛, and is_first_answer=true becomes firstAnswer=true.
        Activity answer = open("pk_answer?pk_id=pk1&name=%E6%AF%94%E8%B5%9B&is_first_answer=true");
        assertTrue(answer instanceof PkContainerActivity);
        // Missing values take defaults: with no rival_id the config shows rivalId=0, and pk_answer
        // leaves pkChallenge false. The screen's texts are passed as the failure message, so a
        // mismatch shows what the screen printed.
        assertTrue(AppTestSupport.texts(answer).toString(), AppTestSupport.texts(answer).contains(
                "pk_container_config: pkId=pk1, name=比赛, firstAnswer=true, rivalId=0, pkChallenge=false"));

        // pk_challenge opens the same container with pkChallenge=true and the parsed rival id 42,
        // while the absent name stays null and firstAnswer false.
        Activity challenge = open("pk_challenge?pk_id=pk1&rival_id=42");
        assertTrue(AppTestSupport.texts(challenge).contains(
                "pk_container_config: pkId=pk1, name=null, firstAnswer=false, rivalId=42, pkChallenge=true"));

        // The result screen shows user_latest_answer_time as given, 1500.
        Activity result = open("pk_result?pk_record_id=r9&user_latest_answer_time=1500");
        assertTrue(result instanceof PkChallengeResultActivity);
        assertTrue(AppTestSupport.texts(result).contains("user_latest_answer_time: 1500"));

        Activity exam = open("exam_prepare?periodic_exam_id=e1");
        assertTrue(exam instanceof PeriodPrepareActivity);
    }

    @Test
    public void goPageRefusesBadParameters() {
        // The toast text says a user cannot challenge themselves, so the app treats 10001 as the
        // current user's id and the route stops before any screen starts.
        assertNull(open("pk_match?pk_id=pk1&rival_id=10001"));
        assertEquals("不能向自己发起挑战", ShadowToast.getTextOfLatestToast());
        // A negative or non-numeric rival_id, an answer route without pk_id, an exam route without
        // periodic_exam_id and an unknown page each start nothing.
        assertNull(open("pk_challenge?pk_id=pk1&rival_id=-5"));
        assertNull(open("pk_challenge?pk_id=pk1&rival_id=abc"));
        assertNull(open("pk_answer?name=x"));
        assertNull(open("exam_prepare"));
        assertNull(open("no_such_page"));
    }

    @Test
    public void getPagePagesOpenTheirScreens() {
        // These routes take no parameters. Both list routes share one container activity, and each
        // sample route has its own screen.
        assertTrue(open("pk_list") instanceof MainSampleListContainerActivity);
        assertTrue(open("periodic_exam_list") instanceof MainSampleListContainerActivity);
        assertTrue(open("sample_test") instanceof PkSampleTestActivity);
        assertTrue(open("sample_period_test") instanceof PeriodSampleTestActivity);
        assertTrue(open("sample_wq_test") instanceof WqSampleTestActivity);
        // The type query value ends up in the screen title after the fixed prefix, giving "错题集
        // exam".
        Activity wqSet = open("wq_set?type=exam");
        assertTrue(wqSet instanceof WqSetActivity);
        assertEquals("错题集 exam", String.valueOf(wqSet.getTitle()));
    }
}
