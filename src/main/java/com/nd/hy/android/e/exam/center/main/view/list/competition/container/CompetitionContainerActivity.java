package com.nd.hy.android.e.exam.center.main.view.list.competition.container;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.e.exam.center.main.view.base.ExamCenterPlainActivity;

/**
 * The brain quiz competitions (plainest form).
 */
public class CompetitionContainerActivity extends ExamCenterPlainActivity {

    public static void launch(Context context) {
        start(context, new Intent(context, CompetitionContainerActivity.class));
    }
}
