package com.nd.module_redenvelope.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.nd.module_redenvelope.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Base activity for this module. A view with id toolbar becomes the support action bar and
 * receives titles, and the home button finishes the activity.
 */
public class RedEnvelopeBaseActivity extends CommonBaseCompatActivity {

    private Toolbar toolbar;

    public RedEnvelopeBaseActivity() {
        // Never true; keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window background, so layouts must paint their own.
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Override {@link AppCompatActivity#setContentView(int)}, initialize toolbar.
     *
     * @param layoutResID layout resource id
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar is looked up only after inflation. Layouts without R.id.toolbar leave it
        // null.
        initToolbar();
    }

    /**
     * Override {@link AppCompatActivity#setTitle(CharSequence)}, set title to toolbar.
     *
     * @param title title text
     */
    @Override
    public void setTitle(CharSequence title) {
        // Before setContentView, or with no toolbar, the title is discarded. Super is not called,
        // so getTitle() keeps the activity's own title.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Override {@link AppCompatActivity#setTitle(int)}, set title to toolbar.
     *
     * @param titleId title string resource id
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this activity instead of navigating to a parent. Super still runs.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize toolbar.
     */
    private void initToolbar() {
        toolbar = findView(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // The built-in title is off because the title is set directly on the toolbar
                // below.
                actionBar.setDisplayShowTitleEnabled(false);
            }
            toolbar.setTitle(getTitle());
        }
    }

    /**
     * Convenient method for {@linkplain #findViewById(int)}.
     *
     * @param viewId view id
     * @param <T>    generic, cast result to super class of View.
     * @return view corresponding to given viewId if exists, otherwise null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        // The cast is unchecked. A view of another type fails with ClassCastException where the
        // result is assigned.
        return (T) findViewById(viewId);
    }
}
