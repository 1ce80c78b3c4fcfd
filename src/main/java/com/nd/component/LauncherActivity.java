package com.nd.component;

import android.app.Activity;
import android.os.Bundle;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The launcher: opens the app's main page, the template of the "tab" page of the page table.
 */
public class LauncherActivity extends Activity {

    public static final String MAIN_PAGE = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IConfigBean tab = AppFactory.instance().getConfigManager().getPageBean("tab");
        AppFactory.instance().goPage(this, tab != null ? tab.getProperty("template", MAIN_PAGE) : MAIN_PAGE);
        finish();
    }
}
