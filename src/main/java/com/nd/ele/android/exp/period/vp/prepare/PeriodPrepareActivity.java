/*
 * Opens the periodic-practice prepare screen: launch packs a PeriodPrepareConfig into the Intent
 * extras under period_prepare_config, and the activity passes the config held in
 * mPeriodPrepareConfig to a new PeriodPrepareFragment when the base class asks for its fragment.
 */
package com.nd.ele.android.exp.period.vp.prepare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.period.vp.base.BaseSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 周期练习准备页Activity
 * 分发 周期练习数据
 */
public class PeriodPrepareActivity extends BaseSingleFragmentActivity<PeriodPrepareFragment> {
    /**
     * Uses the same key string as the extra written in launch, so the two must change together.
     */
    @Restore("period_prepare_config")
    protected PeriodPrepareConfig mPeriodPrepareConfig;

    public PeriodPrepareActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected PeriodPrepareFragment onCreateFragment() {
        return PeriodPrepareFragment.newInstance(mPeriodPrepareConfig);
    }

    public static void launch(Context context, PeriodPrepareConfig config) {
        // A null config is logged and dropped, so no screen opens.
        if (config == null) {
            ExpLog.e("PeriodPrepareActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, PeriodPrepareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("period_prepare_config", config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
