package com.nd.component;

import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The main component (com.nd.smartcan.appfactory.main_component): its page "main" is the tab
 * page named by the pageid parameter.
 */
public class MainComponent extends ComponentBase {

    public static final String PAGE_MAIN = "main";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (!PAGE_MAIN.equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(MainActivity.class.getName(), pageUri);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.EXTRA_PAGE_ID, pageUri.getParam().get("pageid"));
        wrapper.setIntent(intent);
        return wrapper;
    }
}
