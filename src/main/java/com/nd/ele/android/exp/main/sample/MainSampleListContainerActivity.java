package com.nd.ele.android.exp.main.sample;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.main.R;

/**
 * The sample list page (PK list, periodic exam list) in its plainest form.
 */
public class MainSampleListContainerActivity extends PlainPageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_main_sample_list;
    }
}
