package com.nd.hy.android.e.exam.center.main.helper;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * What the exam center component hands on: its start, its events and its pages.
 */
public interface ExamCenterPlatform {

    void onInit(ComponentBase componentBase);

    void afterInit(ComponentBase componentBase);

    void onDestroy();

    void receiveEvent(Context context, String method, MapScriptable scriptable);

    boolean goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);
}
