/*
 * The contract a platform helper fulfils for the exam player component: lifecycle hooks, event
 * delivery by method name, and page lookup or navigation for a page URI.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * What the exam player component hands on to its platform helper.
 */
public interface ExpPlatform {
    void onInit(ComponentBase componentBase);

    void afterInit(ComponentBase componentBase);

    void onDestroy();

    void receiveEvent(Context context, String method, MapScriptable parms);

    void goPage(Context context, PageUri pageUri);

    /**
     * ExamPlayerComponent reads a null result as a page not served here and falls back to goPage.
     */
    PageWrapper getPage(Context context, PageUri pageUri);
}
