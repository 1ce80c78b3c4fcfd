/*
 * Shows the result page of a submitted periodic session as a plain titled page with one text entry
 * that opens the session's review. The config arrives serialized in the intent under CONFIG. Only
 * its exam and session ids are used, copied into a PeriodAnalyseContainerConfig when the entry is
 * clicked.
 */
package com.nd.ele.android.exp.period.vp.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.analyse.PeriodAnalyseActivity;
import com.nd.ele.android.exp.period.vp.analyse.PeriodAnalyseContainerConfig;

/**
 * The result page of a submitted session in its plainest form (its config), with the way to the
 * session's review.
 */
public class PeriodResultActivity extends PlainPageActivity {

    private static final String CONFIG = "period_result_config";

    public static void launch(Context context, PeriodResultConfig config) {
        start(context, new Intent(context, PeriodResultActivity.class).putExtra(CONFIG, config));
    }

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_ped_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once in onCreate and captured by the click listener, so every click uses the config
        // the page was opened with.
        final PeriodResultConfig config = (PeriodResultConfig) getIntent().getSerializableExtra(CONFIG);
        addText(getString(R.string.ele_exp_ped_view_analyse)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh analyse config is built on each click, so repeated clicks open separate
                // review pages with the same ids.
                PeriodAnalyseActivity.launch(PeriodResultActivity.this, new PeriodAnalyseContainerConfig.Builder()
                        .setExamId(config.getExamId())
                        .setSessionId(config.getSessionId())
                        .build());
            }
        });
    }
}
