package com.nd.ele.android.exp.period.vp.sample;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.period.R;

/**
 * The periodic exam sample page in its plainest form.
 */
public class PeriodSampleTestActivity extends PlainPageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_ped_sample;
    }
}
