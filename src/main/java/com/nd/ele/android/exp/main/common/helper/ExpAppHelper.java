package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.inject.component.DaggerDataComponent;
import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.period.inject.component.AppComponent;
import com.nd.ele.android.exp.period.inject.component.DaggerAppComponent;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Sets up what the exam player needs app-wide once its hosts are known: the application
 * context, the data component (services built on ExpDataConfig) and the period module's component.
 */
public class ExpAppHelper {

    private static final ExpAppHelper INSTANCE = new ExpAppHelper();

    public static ExpAppHelper getInstance() {
        return INSTANCE;
    }

    public void create(Context context) {
        AppContextUtil.init(context);
        DataComponent.Instance.init(DaggerDataComponent.create());
        AppComponent.Instance.init(DaggerAppComponent.builder().dataComponent(DataComponent.Instance.get()).build());
    }

    public void destroy() {
        ExpCacheManager.clearCache();
        AppComponent.Instance.init(null);
        DataComponent.Instance.init(null);
    }
}
