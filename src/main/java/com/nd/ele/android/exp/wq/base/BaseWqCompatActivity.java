/*
 * Gives wrong-question activities one creation order: fill @Restore fields from the intent extras,
 * set the subclass layout, register with the event bus, then call afterCreate. Registration lasts
 * until onDestroy, which unregisters before the base class is destroyed.
 */
package com.nd.ele.android.exp.wq.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the wrong-question activities: fills the @Restore fields from the extras, shows
 * getLayoutId(), receives bus events while it exists, then calls afterCreate.
 */
public abstract class BaseWqCompatActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before getLayoutId and afterCreate, so subclasses see restored fields in both.
        RestoreUtil.restore(this, getIntent().getExtras());
        setContentView(getLayoutId());
        EventBus.register(this);
        // Last, so the subclass hook runs with its layout, restored fields and bus registration
        // all in place.
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    protected DataLayer getDataLayer() {
        return DataComponent.Instance.get().getDataLayer();
    }
}
