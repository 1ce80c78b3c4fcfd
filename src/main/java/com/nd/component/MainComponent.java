package com.nd.component;

import android.content.Context;
import android.content.Intent;

import com.nd.android.skin.listener.ILoaderListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The main component (com.nd.smartcan.appfactory.main_component): its page "main" is the tab
 * page named by the pageid parameter; "performance" lists the app's launch records, "tab_edit"
 * edits the items of the tab page named by pageid (the "tab" page without one). On login it tells
 * the framework the signed-in user.
 */
public class MainComponent extends ComponentBase {

    public static final String PAGE_MAIN = "main";
    public static final String PAGE_PERFORMANCE = "performance";
    public static final String PAGE_TAB_EDIT = "tab_edit";

    @Override
    public void loginEvent(MapScriptable param) {
        Object uid = param.get("uid");
        if (uid instanceof Number) {
            AppFactory.instance().afterLogin(((Number) uid).longValue(), new ILoaderListener() {
                @Override
                public void onSuccess() {
                }
            });
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        Class<?> page;
        if (PAGE_MAIN.equals(pageUri.getPageName())) {
            page = MainActivity.class;
        } else if (PAGE_PERFORMANCE.equals(pageUri.getPageName())) {
            page = ShowPerformListActivity.class;
        } else if (PAGE_TAB_EDIT.equals(pageUri.getPageName())) {
            page = DragGridViewActivity.class;
        } else {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(page.getName(), pageUri);
        Intent intent = new Intent(context, page);
        intent.putExtra(MainActivity.EXTRA_PAGE_ID, pageUri.getParam().get("pageid"));
        wrapper.setIntent(intent);
        return wrapper;
    }
}
