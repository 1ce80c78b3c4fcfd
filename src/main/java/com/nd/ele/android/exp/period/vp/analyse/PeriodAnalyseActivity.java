/*
 * Opens the review screen for a finished periodic exam session. launch puts the config into the
 * intent extras under CONFIG. The base activity restores it into mConfig before the fragment is
 * created, and onCreateFragment passes it to the fragment.
 */
package com.nd.ele.android.exp.period.vp.analyse;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.period.vp.base.BaseSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

/**
 * Hosts the review screen (PeriodAnalyseContainerFragment) of a finished session.
 */
public class PeriodAnalyseActivity extends BaseSingleFragmentActivity<PeriodAnalyseContainerFragment> {

    private static final String CONFIG = "analyse_container_config";

    @Restore(CONFIG)
    private PeriodAnalyseContainerConfig mConfig;

    public static void launch(Context context, PeriodAnalyseContainerConfig config) {
        PlainPageActivity.start(context, new Intent(context, PeriodAnalyseActivity.class).putExtra(CONFIG, config));
    }

    @Override
    protected PeriodAnalyseContainerFragment onCreateFragment() {
        return PeriodAnalyseContainerFragment.newInstance(mConfig);
    }

    /**
     * Back never calls super, so the activity is not finished here; it only posts the exam core's
     * exit event.
     */
    @Override
    public void onBackPressed() {
        ExpExtraEventProvider.postExit();
    }
}
