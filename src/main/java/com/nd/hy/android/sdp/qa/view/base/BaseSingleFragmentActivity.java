package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the Q&A screens that show one fragment: the @Restore fields are filled from the
 * extras, then the fragment is added (once; it is restored with the activity after that).
 */
public abstract class BaseSingleFragmentActivity extends AppCompatActivity {

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected abstract Fragment onCreateFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RestoreUtil.restore(this, getIntent().getExtras());
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, onCreateFragment()).commit();
        }
        afterCreate(savedInstanceState);
    }
}
