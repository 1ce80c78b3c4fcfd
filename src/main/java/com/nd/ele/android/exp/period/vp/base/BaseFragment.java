package com.nd.ele.android.exp.period.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.component.AppComponent;

/**
 * Base of the periodic exam's fragments: the player core's base fragment (restored fields, bus
 * events, getLayoutId(), afterCreate), with the periodic exam's data layer.
 */
public abstract class BaseFragment extends BaseCoreFragment {

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected DataLayer getDataLayer() {
        return AppComponent.Instance.get().getDataLayer();
    }
}
