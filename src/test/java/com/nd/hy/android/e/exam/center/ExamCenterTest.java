/*
 * Robolectric tests for the exam-center component. They cover its startup config and the
 * app-factory events it re-posts on `EventBus`, and how it maps location and test events. They
 * also cover `goPage` routing of the measure pages, the measure module's url helpers
 * round-tripping through that routing, and the urls `ExamCenterGoPageHelper` builds for other
 * components. `Receiver` collects `EventBus` events in arrival order. `Recorder`, registered under
 * other components' ids, keeps the urls they are asked to open. `receive` calls the component's
 * non-public `receiveEvent` by reflection, so events reach it without any registration.
 */
package com.nd.hy.android.e.exam.center;

import android.app.Activity;
import android.content.Context;

import com.nd.component.AppTestSupport;
import com.nd.ele.android.measure.problem.common.helper.ExamGoPageHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.e.exam.center.data.config.ExamCenterDataConfig;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.ExamCenterComponent;
import com.nd.hy.android.e.exam.center.main.config.ConditionConfig;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.view.list.competition.container.CompetitionContainerActivity;
import com.nd.hy.android.e.exam.center.main.view.list.my.MyExamListActivity;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.e.exam.center.main.view.sample.SampleContainerActivity;
import com.nd.hy.android.e.exam.center.main.view.sample.SampleListContainerActivity;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatformHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.nd.component.AppTestSupport.open;
import static com.nd.component.AppTestSupport.startedActivity;
import static com.nd.component.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExamCenterTest {

    private static final String EC = "cmp://com.nd.elearning.exam-center/";

    @After
    public void clearSticky() {
        // The refresh event is posted sticky. Without clearing it, a `Receiver` registered in a
        // later test would get it on registration.
        EventBus.clearStickyEvents("ele.ec.REFRESH_PREPARE_FRAGMENT");
    }

    @Test
    public void theComponentStartsWithItsHostsAndHandsOnTheThreeEvents() {
        // Starting the component already set both base urls of the data config and started the
        // search tag platform helper.
        assertTrue(AppFactory.instance().getComponent("com.nd.elearning.exam-center") instanceof ExamCenterComponent);
        assertEquals("http://host012.example", ExamCenterDataConfig.getInstance().getBaseUrl());
        assertEquals("http://host033.example", ExamCenterDataConfig.getInstance().getExamBaseUrl());
        assertTrue(EleSearchTagPlatformHelper.isStarted());

        // Each of the three app-factory events is re-posted under an "ele.ec." name. The enroll
        // state change becomes the prepare-page refresh.
        Receiver receiver = new Receiver();
        EventBus.register(receiver);
        Context app = AppTestSupport.app();
        AppFactory.instance().triggerEvent(app, "ELENROLL_STATE_CHANGE", new MapScriptable());
        AppFactory.instance().triggerEvent(app, "ele.measure.ON_EXERCISE_SYNC_SUCCESS", new MapScriptable());
        AppFactory.instance().triggerEvent(app, "ele.measure.ON_EXERCISE_SYNC_ERROR", new MapScriptable());
        // not registered by the component: nothing reaches it
        MapScriptable<String, Object> location = new MapScriptable<>();
        location.put("e-mutual-item-key", "eassessment");
        AppFactory.instance().triggerEvent(app, "mutual_location", location);
        AppFactory.instance().triggerEvent(app, "ele.ec.TEST_ON_EXERCISE_START", new MapScriptable());
        assertEquals(Arrays.asList("ele.ec.REFRESH_PREPARE_FRAGMENT", "ele.ec.ON_EXERCISE_SYNC_SUCCESS",
                "ele.ec.ON_EXERCISE_SYNC_ERROR"), receiver.events);

        // the refresh is sticky: a prepare page that opens later still gets it
        Receiver later = new Receiver();
        // Registering after the fact still delivers the sticky refresh at once, but not the two
        // sync events.
        EventBus.register(later);
        assertEquals(Arrays.asList("ele.ec.REFRESH_PREPARE_FRAGMENT"), later.events);
        EventBus.unregister(receiver);
        EventBus.unregister(later);
    }

    @Test
    public void theHelperMapsTheLocationAndTestEventsItIsHanded() {
        // Events are handed straight to `receiveEvent` here, so they count even though the
        // component registers none of them.
        Receiver receiver = new Receiver();
        EventBus.register(receiver);
        ComponentBase component = AppFactory.instance().getComponent("com.nd.elearning.exam-center");
        MapScriptable<String, Object> location = new MapScriptable<>();
        location.put("e-mutual-item-key", "eassessment");
        // The tag id is an Integer and arrives in the `ConditionConfig` as the string "42". A
        // `TYPE_ID` of "2" becomes sort type 2.
        location.put("TAG_ID", 42);
        location.put("TYPE_ID", "2");
        receive(component, "mutual_location", location);
        // "newest" maps to sort type 1. The same map is re-sent, yet the two configs keep
        // different sort types, so each event's values are copied into its own config.
        location.put("TYPE_ID", "newest");
        receive(component, "mutual_location", location);
        // Only the "eassessment" item key yields a filter, so the "ecourse" send adds nothing. The
        // test-start event is posted as `ON_EXERCISE_SYNC_SUCCESS`.
        location.put("e-mutual-item-key", "ecourse");
        receive(component, "mutual_location", location);
        receive(component, "ele.ec.TEST_ON_EXERCISE_START", new MapScriptable());
        EventBus.unregister(receiver);

        assertEquals(Arrays.asList("method_tag_filter_of_exam_center", "method_tag_filter_of_exam_center",
                "ele.ec.ON_EXERCISE_SYNC_SUCCESS"), receiver.events);
        assertEquals("42", receiver.conditions.get(0).getTagId());
        assertEquals(2, receiver.conditions.get(0).getSortType());
        assertEquals(1, receiver.conditions.get(1).getSortType());
    }

    @Test
    public void goPageOpensTheMeasurePagesWithTheirParameters() {
        // The url-encoded custom data arrives decoded. Without `sync_progress`,
        // `receiver_progress` is false.
        assertTrue(texts(open(EC + "exam_preparation?exam_id=e1&custom_data=%7B%22k%22%3A1%7D")).containsAll(Arrays.asList(
                "测评准备", "prepare_type: exam", "exam_id: e1", "custom_data: {\"k\":1}", "receiver_progress: false")));
        // An exercise id is shown under `exam_id`, and `sync_progress=1` turns `receiver_progress`
        // on.
        assertTrue(texts(open(EC + "exercise_preparation?exercise_id=x1&sync_progress=1&note_biz_cmp=n&note_biz_param=p"))
                .containsAll(Arrays.asList("prepare_type: exercise", "exam_id: x1", "receiver_progress: true",
                        "note_biz_cmp: n", "note_biz_param: p")));
        assertTrue(texts(open(EC + "competition_prepare?exam_id=c1")).containsAll(Arrays.asList(
                "prepare_type: competition", "exam_id: c1")));
        // The url's `measure_model_type` becomes `measure_module_type`, and `result_origin=1`
        // marks the result as opened from history.
        assertTrue(texts(open(EC + "measure_result?exam_id=e1&session_id=s1&measure_model_type=EXERCISE"
                + "&measure_response_type=VIEW_ANALYSE&result_origin=1")).containsAll(Arrays.asList("测评结果",
                "measure_module_type: EXERCISE", "measure_response_type: VIEW_ANALYSE", "session_id: s1", "from_history: true")));
        // unknown types fall back to an exam answered normally
        assertTrue(texts(open(EC + "measure_result?exam_id=e1&measure_model_type=quiz")).containsAll(Arrays.asList(
                "measure_module_type: EXAM", "measure_response_type: RESPONSE", "from_history: false")));
        // `exam_result` always shows the competition module type. Without `exam_id` it is refused
        // and returns null.
        assertTrue(texts(open(EC + "exam_result?exam_id=e2&session_id=s2")).containsAll(Arrays.asList(
                "measure_module_type: EXAM_COMPETITION", "exam_id: e2", "session_id: s2")));
        assertNull(open(EC + "exam_result?session_id=s2"));
        assertTrue(open(EC + "brainquiz") instanceof CompetitionContainerActivity);

        // The tag is passed on to the list page, and an unknown page name opens nothing.
        Activity list = open(EC + "exam-list?tag=t1");
        assertTrue(list instanceof SampleListContainerActivity);
        assertTrue(texts(list).contains("tag: t1"));
        assertTrue(open(EC + "myexam") instanceof MyExamListActivity);
        assertTrue(open(EC + "test") instanceof SampleContainerActivity);
        assertNull(open(EC + "nothing"));
    }

    @Test
    public void theMeasureSideWritesTheTypesTheExamCenterParses() {
        Context app = AppTestSupport.app();
        // The space in "a b" and the separators in "x&y=z" both survive the trip, so these helpers
        // encode values before routing. `result_origin` "0" means not from history.
        ExamGoPageHelper.toMeasureResult(app, "e1", "s1", "a b", "EXAM_COMPETITION", "VIEW_ANALYSE", "0", null, null);
        assertTrue(texts(startedActivity()).containsAll(Arrays.asList("measure_module_type: EXAM_COMPETITION",
                "measure_response_type: VIEW_ANALYSE", "custom_data: a b", "from_history: false")));
        ExamGoPageHelper.toExamPrepare(app, "e2", "x&y=z");
        assertTrue(texts(startedActivity()).containsAll(Arrays.asList("prepare_type: exam", "exam_id: e2", "custom_data: x&y=z")));
        ExamGoPageHelper.toExercisePrepare(app, "x3", null, "1", "cmpN", "paramN");
        assertTrue(startedActivity() instanceof MeasurePrepareActivity);
        // Every constant of the measure module's enums must convert by name to the exam center's
        // constant of the same name. A constant added on only one side would fail here.
        for (com.nd.ele.android.measure.problem.common.type.MeasureModuleType type
                : com.nd.ele.android.measure.problem.common.type.MeasureModuleType.values()) {
            assertEquals(type.name(), com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType
                    .transferModuleType(type.name()).name());
        }
        for (com.nd.ele.android.measure.problem.common.type.MeasureResponseType type
                : com.nd.ele.android.measure.problem.common.type.MeasureResponseType.values()) {
            assertEquals(type.name(), com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType
                    .transferResponseType(type.name()).name());
        }
    }

    @Test
    public void theExamCenterHelperBuildsTheUrlsOfTheOtherPages() {
        // Each id now resolves to a `Recorder`, so routing to those components records the url
        // instead of opening a page.
        Recorder exam = record("com.nd.hy.e-exam");
        Recorder barrier = record("com.nd.sdp.component.barrier");
        Recorder others = record("com.nd.sdp.component.elearn-enroll");
        Context app = AppTestSupport.app();
        ExamCenterGoPageHelper.goPageToResponse(app, "e1", "c d", 2, "EXAM", "RESPONSE", "cmp://r");
        ExamCenterGoPageHelper.goPageToAnalyse(app, "e1", "s1", 0, "EXAM");
        ExamCenterGoPageHelper.goPageToNormalRanking(app, "e1", "EXAM");
        ExamCenterGoPageHelper.goPageToChallengeRanking(app, "e1", "s1", "EXAM_COMPETITION");
        // The null session id is left out of the history url. Normal ranking uses `ranking_type`
        // 1, and challenge ranking uses 2 plus the session id.
        ExamCenterGoPageHelper.goPageToHistory(app, "e1", null, "RESPONSE", "cmp://r", "n", "p");
        assertEquals(Arrays.asList(
                "cmp://com.nd.hy.e-exam/exam_response?custom_data=c+d&exam_id=e1&measure_model_type=EXAM"
                        + "&measure_response_type=RESPONSE&paper_location=2&result_page_cmp=cmp://r",
                "cmp://com.nd.hy.e-exam/exam_analyse?exam_id=e1&measure_model_type=EXAM&paper_location=0&session_id=s1",
                "cmp://com.nd.hy.e-exam/exam_ranking?exam_id=e1&measure_model_type=EXAM&ranking_type=1",
                "cmp://com.nd.hy.e-exam/exam_ranking?exam_id=e1&measure_model_type=EXAM_COMPETITION&ranking_type=2&session_id=s1",
                "cmp://com.nd.hy.e-exam/exam_history?exam_id=e1&measure_response_type=RESPONSE&note_biz_cmp=n"
                        + "&note_biz_param=p&result_page_cmp=cmp://r"), exam.urls);

        ExamCenterGoPageHelper.goPageToBarrierPrepare(app, "b1", "Stage");
        // An empty type is omitted, while "exam" adds `type=exam` before `unit_id`.
        ExamCenterGoPageHelper.goPageToEnroll(app, "e1", "");
        ExamCenterGoPageHelper.goPageToEnroll(app, "e1", "exam");
        assertEquals(Arrays.asList("cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=b1"
                + "&barrier_project_name=Stage&exam_analyse_page=cmp://com.nd.hy.e-exam/exam_analyse"
                + "&exam_page=cmp://com.nd.hy.e-exam/exam_response"), barrier.urls);
        assertEquals(Arrays.asList("cmp://com.nd.sdp.component.elearn-enroll/enroll?unit_id=e1",
                "cmp://com.nd.sdp.component.elearn-enroll/enroll?type=exam&unit_id=e1"), others.urls);

        // The third constructor argument picks the target. With 2 the click url equals the barrier
        // url recorded above, with 3 it is "exam:" plus the id, with 0 it is the preparation page,
        // and an empty id gives null.
        assertEquals(barrier.urls.get(0), ExamCenterGoPageHelper.getExamClickCmp(new ExamList.Exam("b1", "Stage", 2)));
        assertEquals("exam:e3", ExamCenterGoPageHelper.getExamClickCmp(new ExamList.Exam("e3", "Exam", 3)));
        assertEquals(EC + "exam_preparation?exam_id=e4", ExamCenterGoPageHelper.getExamClickCmp(new ExamList.Exam("e4", "Exam", 0)));
        assertNull(ExamCenterGoPageHelper.getExamClickCmp(new ExamList.Exam("", "Exam", 0)));
    }

    private static void receive(ComponentBase component, String method, MapScriptable param) {
        try {
            // `receiveEvent` is looked up on `ComponentBase` and made accessible. Checked
            // reflection failures are rethrown unchecked with their cause, so the test fails.
            java.lang.reflect.Method receive = ComponentBase.class.getDeclaredMethod("receiveEvent", Context.class,
                    String.class, MapScriptable.class);
            receive.setAccessible(true);
            receive.invoke(component, AppTestSupport.app(), method, param);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Recorder record(String componentId) {
        Recorder recorder = new Recorder();
        ((ComponentManager) AppFactory.instance().getProtocol("cmp")).registerComponent(AppTestSupport.app(), componentId, recorder);
        return recorder;
    }

    /**
     * Stands for a component of another module: keeps the urls its pages are opened with.
     */
    public static class Recorder extends ComponentBase {
        /**
         * The full page url of each `goPage` call, in call order.
         */
        final List<String> urls = new ArrayList<>();

        @Override
        public void goPage(Context context, PageUri pageUri) {
            urls.add(pageUri.getPageUrl());
        }
    }

    /**
     * `EventBus` finds these methods by their event names. Each appends its event's name, so tests
     * can compare the exact sequence. `onFilter` also keeps the `ConditionConfig` it was posted
     * with.
     */
    public static class Receiver {
        final List<String> events = new ArrayList<>();
        final List<ConditionConfig> conditions = new ArrayList<>();

        @ReceiveEvents(name = "ele.ec.REFRESH_PREPARE_FRAGMENT")
        void onRefresh() {
            events.add("ele.ec.REFRESH_PREPARE_FRAGMENT");
        }

        @ReceiveEvents(name = "ele.ec.ON_EXERCISE_SYNC_SUCCESS")
        void onSuccess() {
            events.add("ele.ec.ON_EXERCISE_SYNC_SUCCESS");
        }

        @ReceiveEvents(name = "ele.ec.ON_EXERCISE_SYNC_ERROR")
        void onError() {
            events.add("ele.ec.ON_EXERCISE_SYNC_ERROR");
        }

        @ReceiveEvents(name = "method_tag_filter_of_exam_center")
        void onFilter(ConditionConfig config) {
            events.add("method_tag_filter_of_exam_center");
            conditions.add(config);
        }
    }
}
