/*
 * Starts the prepare screen for one of three measure kinds. Each public launcher passes a fixed
 * prepare_type and the shared config to launch, which copies the config's exam id, custom data,
 * progress flag and note values into Intent extras before starting the screen.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.component.PlainPageActivity;

/**
 * The prepare page of an exam, an exercise or a competition (plainest form: shows what it was
 * opened with).
 */
public class MeasurePrepareActivity extends PlainPageActivity {

    public static void launchExam(Context context, PrepareConfig config) {
        launch(context, "exam", config);
    }

    public static void launchExercise(Context context, PrepareConfig config) {
        launch(context, "exercise", config);
    }

    public static void launchCompetition(Context context, PrepareConfig config) {
        launch(context, "competition", config);
    }

    /**
     * The config is read once here, so later changes to it do not reach the started screen; a null
     * config fails on its first getter.
     */
    private static void launch(Context context, String prepareType, PrepareConfig config) {
        Intent intent = new Intent(context, MeasurePrepareActivity.class)
                .putExtra("prepare_type", prepareType)
                .putExtra("exam_id", config.getExamId())
                .putExtra("custom_data", config.getCustomData())
                .putExtra("receiver_progress", config.isReceiverProgress())
                .putExtra("note_biz_cmp", config.getNoteBizCmp())
                .putExtra("note_biz_param", config.getNoteBizParam());
        start(context, intent);
    }
}
