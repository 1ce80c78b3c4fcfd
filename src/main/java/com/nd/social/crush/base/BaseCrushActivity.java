/*
 * Base activity that inflates a subclass layout, records whether the screen is a first-grade page,
 * and builds a toolbar whose navigation click goes to handleBackEvent. onCreate calls onPreCreate
 * before the superclass, then sets the layout, the two contexts and the flag, and calls
 * onAfterCreate last, so subclass setup there can rely on all of them. The flag survives
 * recreation because onSaveInstanceState writes it under the same "firsPage" key that onCreate
 * reads on restore.
 */
package com.nd.social.crush.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.social.crush.R;

public abstract class BaseCrushActivity extends SocialBaseCompatActivity {
    protected Context mContext;
    protected Context mAppContext;

    /**
     * When true, initTitleView hides the up arrow; defaults to false.
     */
    protected boolean mIsFirstGradePage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is set, so nothing from the base class
        // is ready yet here.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        mContext = this;
        mAppContext = getApplicationContext();

        // A restored state takes priority over the intent; the intent extra is a string and only
        // the exact text "true" sets the flag, so "TRUE" or "1" leave it false.
        if (savedInstanceState != null) {
            mIsFirstGradePage = savedInstanceState.getBoolean("firsPage");
        } else {
            String isFirstGradePageValue = getIntent().getStringExtra("firsPage");
            if (!TextUtils.isEmpty(isFirstGradePageValue)) {
                if (isFirstGradePageValue.equals("true")) {
                    mIsFirstGradePage = true;
                }
            }
        }

        onAfterCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("firsPage", mIsFirstGradePage);
    }

    protected abstract int getLayoutId();

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    protected abstract void onAfterCreate(Bundle savedInstanceState);

    /**
     * The layout from getLayoutId must contain a Toolbar with id toolbar.
     */
    protected Toolbar initTitleView(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!mIsFirstGradePage);
        setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackEvent();
            }
        });

        return toolbar;
    }

    /**
     * Null or empty titles are ignored, so the current title stays.
     */
    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Default back action just finishes; subclasses can override it to change what the toolbar
     * navigation does.
     */
    public void handleBackEvent() {
        finish();
    }
}
