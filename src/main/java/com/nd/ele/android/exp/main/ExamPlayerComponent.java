package com.nd.ele.android.exp.main;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.main.common.helper.ExpPlatformHelper;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The exam player component (com.nd.sdp.component.elearning-exam-player): hands its init, pages
 * and events to ExpPlatformHelper. A page the helper serves as a PageWrapper opens that class with
 * the page's parameters as extras; any other page goes to the helper's router (from a context
 * that is not an activity, its screens start as new tasks).
 */
public class ExamPlayerComponent extends ComponentBase {

    @Override
    public void onInit() {
        ExpPlatformHelper.getInstance().onInit(this);
    }

    @Override
    public void afterInit() {
        ExpPlatformHelper.getInstance().afterInit(this);
    }

    @Override
    public void onDestroy() {
        ExpPlatformHelper.getInstance().onDestroy();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        ExpPlatformHelper.getInstance().receiveEvent(context, methodName, param);
        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper wrapper = ExpPlatformHelper.getInstance().getPage(context, pageUri);
        if (wrapper != null) {
            Intent intent = new Intent().setClassName(context, wrapper.getClassName());
            wrapper.setIntent(PlainPageActivity.putParams(intent, pageUri));
        }
        return wrapper;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (getPage(context, pageUri) != null) {
            super.goPage(context, pageUri);
        } else {
            ExpPlatformHelper.getInstance().goPage(context, pageUri);
        }
    }
}
