package com.nd.ele.android.exp.wq.sample;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.wq.R;

/**
 * The wrong-question sample page in its plainest form.
 */
public class WqSampleTestActivity extends PlainPageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_wq_sample;
    }
}
