package com.nd.ele.android.exp.pk.vp.sample;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.pk.R;

/**
 * The PK sample page in its plainest form.
 */
public class PkSampleTestActivity extends PlainPageActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_pk_sample;
    }
}
