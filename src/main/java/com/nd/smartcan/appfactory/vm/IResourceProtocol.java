package com.nd.smartcan.appfactory.vm;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.Map;

/**
 * A page protocol (cmp, react, ...): opens the pages whose urls use its scheme.
 */
public interface IResourceProtocol {

    void initialize(Map<String, Object> configuration);

    void goPage(Context context, PageUri uri);

    void goPageForResult(PageUri uri, ICallBackListener callBackListener);

    PageWrapper getPage(Context context, PageUri uri);

    IEventCenterManager getEventCenterManager();

    void onDestroy();
}
