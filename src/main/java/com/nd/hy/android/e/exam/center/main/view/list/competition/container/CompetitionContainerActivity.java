/*
 * Starts the competition screen through PlainPageActivity.start with an Intent that carries no
 * extras.
 */
package com.nd.hy.android.e.exam.center.main.view.list.competition.container;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;

/**
 * The brain quiz competitions (plainest form).
 */
public class CompetitionContainerActivity extends PlainPageActivity {

    public static void launch(Context context) {
        start(context, new Intent(context, CompetitionContainerActivity.class));
    }
}
