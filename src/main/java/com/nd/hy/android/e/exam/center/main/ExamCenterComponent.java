/*
 * Every lifecycle call, event and page request goes to the ExamCenterPlatformHelper singleton. The
 * component itself adds only the page-intent wiring in getPage and the fallback to the base
 * class's navigation in goPage.
 */
package com.nd.hy.android.e.exam.center.main;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterPlatformHelper;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The exam center component (com.nd.elearning.exam-center): hands its init, events and pages to
 * ExamCenterPlatformHelper. A page the helper does not open itself but gives as a PageWrapper
 * opens that class with the page's parameters as extras.
 */
public class ExamCenterComponent extends ComponentBase {

    @Override
    public void onInit() {
        ExamCenterPlatformHelper.getInstance().onInit(this);
    }

    @Override
    public void afterInit() {
        ExamCenterPlatformHelper.getInstance().afterInit(this);
    }

    @Override
    public void onDestroy() {
        ExamCenterPlatformHelper.getInstance().onDestroy();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        // Always returns null, because the helper's receiveEvent returns nothing.
        ExamCenterPlatformHelper.getInstance().receiveEvent(context, methodName, param);
        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null wrapper means the helper has no page for this uri; it is returned unchanged.
        PageWrapper wrapper = ExamCenterPlatformHelper.getInstance().getPage(context, pageUri);
        if (wrapper != null) {
            // The intent targets the wrapper's class name in this app's package, and
            // PlainPageActivity.putParams adds the uri's parameters so the opened page can read
            // them as extras.
            Intent intent = new Intent().setClassName(context, wrapper.getClassName());
            wrapper.setIntent(PlainPageActivity.putParams(intent, pageUri));
        }
        return wrapper;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The helper returns true when it handled the navigation; ComponentBase's own goPage runs
        // only otherwise.
        if (!ExamCenterPlatformHelper.getInstance().goPage(context, pageUri)) {
            super.goPage(context, pageUri);
        }
    }
}
