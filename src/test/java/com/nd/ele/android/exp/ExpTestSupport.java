package com.nd.ele.android.exp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.component.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.ExamPlayerService;

import static stubserver.ExamPlayerService.list;

/**
 * Shared steps of the exam player tests: the exam service, a seeded paper, the screens the app
 * starts (destroyed after each test) and waiting for the app's background work.
 */
final class ExpTestSupport {

    static final String CMP = "cmp://com.nd.sdp.component.elearning-exam-player/";
    private static final List<ActivityController<?>> sControllers = new ArrayList<>();

    private ExpTestSupport() {
    }

    static ExamPlayerService exam() {
        return AppTestSupport.server().service(ExamPlayerService.class);
    }

    /**
     * Paper p1: part "单选题" with q1 (single choice, key A) and q2 (multiple choice, key A+C), part
     * "简答题" with q3 (brief, no key); periodic exam e1 on it, 10 minutes, pass score 1.
     */
    static void seedPeriodicExam() {
        ExamPlayerService exam = exam();
        exam.putQuestion("q1", 201, content("choice"), key("A"));
        exam.putQuestion("q2", 202, content("multiplechoice"), key("A", "C"));
        exam.putQuestion("q3", 232, content("extendedtext"), null);
        Map<String, List<String>> parts = new LinkedHashMap<>();
        parts.put("单选题", list("q1", "q2"));
        parts.put("简答题", list("q3"));
        exam.putPaper("p1", "期中测验", parts);
        exam.putPeriodicExam("e1", "周期练习一", "每周一练", "p1", 600, 1f);
        exam.setRefPath("http://cs.example/qti");
    }

    static Map<String, Object> content(String itemType) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", itemType);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("items", Collections.singletonList(item));
        return content;
    }

    private static Map<String, List<String>> key(String... values) {
        Map<String, List<String>> key = new LinkedHashMap<>();
        key.put("RESPONSE_1-1", list(values));
        return key;
    }

    /**
     * The QTI answer JSON of item RESPONSE_1-1 with these values, as the player page sends it.
     */
    static String qtiAnswer(String state, String... values) {
        StringBuilder sb = new StringBuilder("{\"RESPONSE_1-1\":{\"state\":\"" + state + "\",\"value\":[");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ",").append('"').append(values[i]).append('"');
        }
        return sb.append("]}}").toString();
    }

    /**
     * Builds and shows the activity the app last started (null when none), destroyed after the test.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started() {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            sControllers.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Recreates the started activity as a rotation does and returns the new one.
     */
    static Activity recreate(Activity activity) {
        for (ActivityController<?> controller : sControllers) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new IllegalStateException("not started here");
    }

    static void destroyAll() {
        for (int i = sControllers.size() - 1; i >= 0; i--) {
            try {
                sControllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        sControllers.clear();
    }

    static void idleFor(long ms) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitForText(final Activity activity, final String text) {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.texts(activity).contains(text);
            }
        });
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
