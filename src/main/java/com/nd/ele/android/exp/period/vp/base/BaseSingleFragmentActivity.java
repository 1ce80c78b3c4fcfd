package com.nd.ele.android.exp.period.vp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * An activity showing one fragment: fills its @Restore fields from the extras, then puts
 * onCreateFragment() in its content (once; a recreated activity keeps the restored fragment).
 */
public abstract class BaseSingleFragmentActivity<F extends Fragment> extends AppCompatActivity {

    protected abstract F onCreateFragment();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreUtil.restore(this, getIntent().getExtras());
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.ele_exp_ped_fl_container);
        setContentView(content);
        afterCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ele_exp_ped_fl_container, onCreateFragment())
                    .commit();
        }
    }
}
