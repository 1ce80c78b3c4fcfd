/*
 * Checks that the my-study component turns unit JSON into LearningUnit cards whose links, titles,
 * status and extras depend on each unit's type. unit() builds each unit's JSON, and
 * learningCards() or a registrations param feeds it through AppFactory's synchronous event.
 * cards() then takes the card list from the single result. Each card's getCmds list holds three
 * entries: the link that opens the unit, the link that continues it, and a tag such as
 * "learning,0" or "review,1" built from the list name and the card's index. Which entries are
 * filled depends on the unit's type, status, extra, display info and need_page.
 */
package com.nd.hy.android.elearning.mystudy;

import com.nd.component.AppTestSupport;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyStudyCardsTest {

    /**
     * Link prefixes that need a unit id or a last-studied course id appended; SPECIALTY is
     * complete, matching node n1 and start year 2020 in the display extras used below.
     */
    private static final String COURSE = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=";
    private static final String COURSE_TO_LAST = "cmp://com.nd.sdp.component.elearning-course/ecourse?toLast=true&courseId=";
    private static final String TRAIN = "cmp://com.nd.elearning.train/etraincert?trainId=";
    private static final String SPECIALTY = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId=n1&startYear=2020";

    @Test
    public void learningCardsCarryTheCmpUrlsOfTheirUnitType() throws Exception {
        // Twelve units with need_page false; the indexes used in cards.get(i) and in the
        // "learning,i" tags follow this order.
        List<LearningUnit> cards = learningCards("["
                + unit("t1", "auxo-train", 1, "{\"last_study_course_id\":\"c7\"}", null) + ","
                + unit("t2", "auxo-train", 0, null, null) + ","
                + unit("o1", "open-course", 1, "{\"last_study_resource_id\":\"r5\"}", null) + ","
                + unit("o2", "open-course", 2, null, null) + ","
                + unit("e1", "standard_exam", 0, null, null) + ","
                + unit("e2", "competition", 1, null, null) + ","
                + unit("e3", "exercise", 1, null, null) + ","
                + unit("e4", "", 0, null, "{\"type\":\"exam\",\"title\":\"Final\",\"cover_url\":\"c.png\"}") + ","
                + unit("p1", "plan", 1, "{\"last_study_course_id\":\"c9\"}", null) + ","
                + unit("m1", "mooc-gradecourse", 1, null, "{\"title\":\"Mooc\",\"description\":\"d\",\"extra\":{\"gradecourse_id\":\"g1\"}}") + ","
                + unit("m2", "mooc-exercise", 1, null, "{\"start_time\":\"s\",\"end_time\":\"e\",\"extra\":{\"exam_id\":\"x1\"}}") + ","
                + unit("b1", "barrier", 2, null, "{\"title\":\"Stage\"}") + "]", false);

        // t1 has status 1 and a last_study_course_id of c7, so continuing opens course c7 at its
        // last position.
        assertEquals(Arrays.asList(TRAIN + "t1", COURSE_TO_LAST + "c7", "learning,0"), cards.get(0).getCmds());
        // t2 has no extra, so the continue link falls back to the train link; its input status 0
        // comes back as 1.
        assertEquals(Arrays.asList(TRAIN + "t2", TRAIN + "t2", "learning,1"), cards.get(1).getCmds());
        assertEquals(1, cards.get(1).getStatus());
        // For an open course a last-studied resource is enough: continuing reopens the same course
        // o1 at its last position.
        assertEquals(Arrays.asList(COURSE + "o1", COURSE_TO_LAST + "o1", "learning,2"), cards.get(2).getCmds());
        // With status 2, o2 gets neither a continue link nor a tag.
        assertEquals(Arrays.asList(COURSE + "o2", "", ""), cards.get(3).getCmds());
        // An exam with status 0 keeps status 0 and has no continue link, but it is still tagged
        // with its index 4.
        assertEquals(Arrays.asList("cmp://com.nd.hy.e-exam/exam_preparation?exam_id=e1", "", "learning,4"), cards.get(4).getCmds());
        assertEquals(0, cards.get(4).getStatus());
        assertEquals("cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=e2", cards.get(5).getCmds().get(0));
        assertEquals("cmp://com.nd.hy.e-exam/exercise_preparation?exercise_id=e3", cards.get(6).getCmds().get(0));
        // no unit type: the display type says it is an exam
        assertEquals("exam", cards.get(7).getUnitType());
        // The exam link takes the unit id, and title and cover come from display_info.
        assertEquals("cmp://com.nd.hy.e-exam/exam_preparation?exam_id=e4", cards.get(7).getCmds().get(0));
        assertEquals("Final", cards.get(7).getTitle());
        assertEquals("c.png", cards.get(7).getCover());
        // A plan opens the specialty detail by planId, which is the unit id, and continues with
        // its last course c9.
        assertEquals(Arrays.asList("cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=p1",
                COURSE_TO_LAST + "c9", "learning,8"), cards.get(8).getCmds());
        // The mooc link is built from extra.gradecourse_id and the display title; description
        // comes from display_info.
        assertEquals("cmp://com.nd.sdp.component.elearn-mooc/mooc_course_study?course_id=g1&course_name=Mooc", cards.get(9).getCmds().get(0));
        assertEquals("d", cards.get(9).getDescription());
        // The mooc exercise link takes extra.exam_id and a fixed exam_type=0; start_time becomes
        // the begin time.
        assertEquals("cmp://com.nd.sdp.component.elearn-exam/eleexamdetails?exam_id=x1&exam_type=0", cards.get(10).getCmds().get(0));
        assertEquals("s", cards.get(10).getBeginTime());
        // The barrier link carries the display title and two fixed exam pages; status 2 leaves the
        // other two entries empty.
        assertEquals(Arrays.asList("cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=b1"
                + "&barrier_project_name=Stage&exam_page=cmp://com.nd.hy.e-exam/exam_response"
                + "&exam_analyse_page=cmp://com.nd.hy.e-exam/exam_analyse", "", ""), cards.get(11).getCmds());

        LearningUnit first = cards.get(0);
        // unit() always sends had_period 2.5 and progress 40; the period comes back as the string
        // "2.5".
        assertEquals("2.5", first.getHadPeriod());
        assertEquals(40, first.getProgress());
        // The first extra holds the unit's extra JSON, and the second is an empty object.
        assertEquals("c7", new JSONObject(first.getExtras().get(0)).getString("last_study_course_id"));
        assertEquals("{}", first.getExtras().get(1));
    }

    @Test
    public void specialtyAndPlanContinueOnlyWithTheCourseStudiedLast() throws Exception {
        String display = "{\"extra\":{\"node_id\":\"n1\",\"start_year\":\"2020\"}}";
        // need_page is true here, which leaves every tag empty (see the third entries below).
        List<LearningUnit> cards = learningCards("["
                + unit("s1", "auxo-specialty", 1, "{\"last_study_course_id\":\"c3\"}", display) + ","
                + unit("s2", "auxo-specialty", 1, "{\"last_study_resource_id\":\"r3\"}", display) + ","
                + unit("p2", "plan", 1, "{\"last_study_resource_id\":\"r4\"}", null) + "]", true);
        assertEquals(Arrays.asList(SPECIALTY, COURSE_TO_LAST + "c3", ""), cards.get(0).getCmds());
        // only a resource studied last: continuing opens the detail, not a course page without an id
        assertEquals(Arrays.asList(SPECIALTY, SPECIALTY, ""), cards.get(1).getCmds());
        // A plan with only a last resource continues by reopening its own detail.
        assertEquals("cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=p2", cards.get(2).getCmds().get(1));
    }

    @Test
    public void aSpecialtyWithoutExtrasKeepsTheListAndTitlesAreEncodedInLinks() throws Exception {
        // s3 has neither node_id nor start_year, so it cannot build a specialty link.
        List<LearningUnit> cards = learningCards("["
                + unit("s3", "auxo-specialty", 1, null, "{\"title\":\"Specialty\"}") + ","
                + unit("m3", "mooc-gradecourse", 1, null, "{\"title\":\"A&B C\",\"extra\":{\"gradecourse_id\":\"g3\"}}") + ","
                + unit("b3", "barrier", 2, null, "{\"title\":\"1+1\"}") + "]", false);

        // The card without a link still stays in the list.
        assertEquals(3, cards.size());
        assertEquals("", cards.get(0).getCmds().get(0));
        // The title is encoded in the link: "&" becomes %26 and the space %20.
        assertEquals("cmp://com.nd.sdp.component.elearn-mooc/mooc_course_study?course_id=g3&course_name=A%26B%20C", cards.get(1).getCmds().get(0));
        // "+" becomes %2B, so it is not read as a space.
        assertEquals("cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=b3"
                + "&barrier_project_name=1%2B1&exam_page=cmp://com.nd.hy.e-exam/exam_response"
                + "&exam_analyse_page=cmp://com.nd.hy.e-exam/exam_analyse", cards.get(2).getCmds().get(0));

        // The review event accepts the same kind of specialty without extras and still returns its
        // title.
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("registrations", "[{\"unit_id\":\"s4\",\"object_type\":\"auxo-specialty\",\"display_info\":{\"title\":\"S\"}}]");
        assertEquals("S", cards(AppFactory.instance().triggerEventSync(AppTestSupport.app(),
                EleMyStudyComponent.EVENT_GET_REVIEW_CARDS, param)).get(0).getTitle());
    }

    @Test
    public void reviewCardsOpenTheUnitAndKeepTheirIndex() throws Exception {
        MapScriptable<String, Object> param = new MapScriptable<>();
        // object_type picks the link; custom_type is turned into a display label.
        param.put("registrations", "["
                + "{\"unit_id\":\"t1\",\"object_type\":\"auxo-train\",\"custom_type\":\"auxo-train\",\"display_info\":{\"title\":\"Train\"}},"
                + "{\"unit_id\":\"o1\",\"object_type\":\"business_course\",\"custom_type\":\"open-course\"},"
                + "{\"unit_id\":\"e1\",\"object_type\":\"custom_exam\"},"
                + "{\"unit_id\":\"s1\",\"object_type\":\"auxo-specialty\",\"display_info\":{\"extra\":{\"node_id\":\"n1\",\"start_year\":\"2020\"}}}]");
        List<LearningUnit> cards = cards(AppFactory.instance().triggerEventSync(AppTestSupport.app(),
                EleMyStudyComponent.EVENT_GET_REVIEW_CARDS, param));

        // Review cards have no continue link and are tagged "review" with their index.
        assertEquals(Arrays.asList(TRAIN + "t1", "", "review,0"), cards.get(0).getCmds());
        assertEquals("培训认证", cards.get(0).getCustomType());
        assertEquals("Train", cards.get(0).getTitle());
        assertEquals(Arrays.asList(COURSE + "o1", "", "review,1"), cards.get(1).getCmds());
        assertEquals("公开课", cards.get(1).getCustomType());
        assertEquals("cmp://com.nd.hy.e-exam/exam_preparation?exam_id=e1", cards.get(2).getCmds().get(0));
        // Without a custom_type the label is empty.
        assertEquals("", cards.get(2).getCustomType());
        assertEquals(SPECIALTY, cards.get(3).getCmds().get(0));
        // Every review card reports status 3 and an empty first extra.
        for (LearningUnit card : cards) {
            assertEquals(3, card.getStatus());
            assertEquals("{}", card.getExtras().get(0));
        }
    }

    /**
     * Sends the units JSON and need_page flag to the learning-cards event.
     */
    private static List<LearningUnit> learningCards(String units, boolean needPage) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("units", units);
        param.put("need_page", needPage);
        return cards(AppFactory.instance().triggerEventSync(AppTestSupport.app(), EleMyStudyComponent.EVENT_GET_LEARNING_CARDS, param));
    }

    @SuppressWarnings("unchecked")
    private static List<LearningUnit> cards(MapScriptable[] results) {
        // Each event must yield exactly one result map; its "cards" value is cast without
        // checking.
        assertEquals(1, results.length);
        return (List<LearningUnit>) results[0].get("cards");
    }

    /**
     * extra and display are raw JSON fragments spliced in unquoted, and null leaves the key out;
     * for example unit("e1","standard_exam",0,null,null) gives
     * {"unit_id":"e1","unit_type":"standard_exam","status":0,"progress":40,"had_period":2.5}.
     */
    private static String unit(String id, String type, int status, String extra, String display) {
        return "{\"unit_id\":\"" + id + "\",\"unit_type\":\"" + type + "\",\"status\":" + status
                + ",\"progress\":40,\"had_period\":2.5" + (extra == null ? "" : ",\"extra\":" + extra)
                + (display == null ? "" : ",\"display_info\":" + display) + "}";
    }
}
