/*
 * Starts the result screen of a measure, copying the module type and the result config's fields
 * into the Intent extras the screen is opened with.
 */
package com.nd.hy.android.e.exam.center.main.view.result;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType;
import com.nd.component.PlainPageActivity;

/**
 * The result page of a measure (plainest form: shows what it was opened with).
 */
public class MeasureResultActivity extends PlainPageActivity {

    public static void launch(Context context, MeasureModuleType moduleType, ResultConfig config) {
        // Both typed values go in as text through String.valueOf, so a null module type or
        // response type arrives as the string "null" instead of throwing; a null config throws on
        // getExamId.
        Intent intent = new Intent(context, MeasureResultActivity.class)
                .putExtra("measure_module_type", String.valueOf(moduleType))
                .putExtra("exam_id", config.getExamId())
                .putExtra("session_id", config.getSessionId())
                .putExtra("custom_data", config.getCustomData())
                .putExtra("measure_response_type", String.valueOf(config.getMeasureResponseType()))
                .putExtra("from_history", config.isFromHistory())
                .putExtra("note_biz_cmp", config.getNoteBizCmp())
                .putExtra("note_biz_param", config.getNoteBizParam());
        start(context, intent);
    }
}
