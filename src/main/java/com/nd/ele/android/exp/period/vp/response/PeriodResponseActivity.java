/*
 * Opens the answering screen of a periodic session from a PeriodResponseContainerConfig carried in
 * the intent extras. The @Restore field mConfig names the same extra key as launch, and
 * onCreateFragment passes that config to the answering fragment.
 */
package com.nd.ele.android.exp.period.vp.response;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.period.vp.base.BaseSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

/**
 * Hosts the answering screen (PeriodResponseContainerFragment) of a session; back asks the
 * screen to exit.
 */
public class PeriodResponseActivity extends BaseSingleFragmentActivity<PeriodResponseContainerFragment> {

    private static final String CONFIG = "response_container_config";

    @Restore(CONFIG)
    private PeriodResponseContainerConfig mConfig;

    public static void launch(Context context, PeriodResponseContainerConfig config) {
        PlainPageActivity.start(context, new Intent(context, PeriodResponseActivity.class).putExtra(CONFIG, config));
    }

    @Override
    protected PeriodResponseContainerFragment onCreateFragment() {
        return PeriodResponseContainerFragment.newInstance(mConfig);
    }

    /**
     * Back does not finish the activity in this method; it only posts the exit event.
     */
    @Override
    public void onBackPressed() {
        ExpExtraEventProvider.postExit();
    }
}
