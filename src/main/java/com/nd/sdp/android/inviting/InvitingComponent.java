package com.nd.sdp.android.inviting;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.inviting.view.activity.InvitingListActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The inviting component (com.nd.sdp.inviting.nd-inviting-component). Its configured properties
 * (serverNet, the share texts and links) are kept in mPropertyMap, where the screens also cache the
 * server's short URLs. Page "inviting" opens the invite list (param showBack=true shows the up
 * arrow).
 */
public class InvitingComponent extends ComponentBase {

    public static final String PAGE_INVITING = "inviting";

    public static Map<String, String> mPropertyMap;

    @Override
    public void onInit() {
        Map<String, String> properties = new HashMap<>();
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(getId());
        if (bean != null && bean.getAllSinglePropertyWithObject() != null) {
            for (Map.Entry<String, Object> entry : bean.getAllSinglePropertyWithObject().entrySet()) {
                properties.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        mPropertyMap = properties;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (!PAGE_INVITING.equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(InvitingListActivity.class.getName(), pageUri);
        Intent intent = new Intent(context, InvitingListActivity.class);
        intent.putExtra("showBack", "true".equals(pageUri.getParam().get("showBack")));
        wrapper.setIntent(intent);
        return wrapper;
    }
}
