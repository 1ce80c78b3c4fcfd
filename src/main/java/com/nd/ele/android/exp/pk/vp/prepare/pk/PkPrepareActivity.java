/*
 * Hosts the PK prepare page in a FrameLayout built in code. The launch extras, including the PK id
 * under PkPrepareFragment.PK_ID, become the fragment's arguments.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.pk.R;

/**
 * Hosts the PK prepare page of a PK exam.
 */
public class PkPrepareActivity extends AppCompatActivity {

    public static void launch(Context context, String pkId) {
        PlainPageActivity.start(context, new Intent(context, PkPrepareActivity.class).putExtra(PkPrepareFragment.PK_ID, pkId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The container needs an id so the fragment transaction can target it.
        content.setId(R.id.ele_exp_pk_fl_container);
        setContentView(content);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            PkPrepareFragment fragment = new PkPrepareFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.ele_exp_pk_fl_container, fragment).commit();
        }
    }
}
