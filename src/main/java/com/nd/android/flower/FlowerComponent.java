package com.nd.android.flower;

import android.content.Context;
import android.content.Intent;

import com.nd.android.backpacksystem.sdk.service.BackpackService;
import com.nd.android.flower.activity.FlowerRebateActivity;
import com.nd.android.flower.activity.SendFlowerActivity;
import com.nd.component.PlainPageActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The flower component: sets up the backpack SDK with backpack_url, and serves the pages
 * "flowerRebate" (the flowers received, to send back) and "sendFlower" (params uid, extend,
 * showSuccessTip, nickname; its own screen is not in the app, the page shows what it is given).
 */
public class FlowerComponent extends ComponentBase {

    @Override
    public void onInit() {
        BackpackService.init(AppFactory.instance().getConfigManager().getServiceBean(getId()).getProperty("backpack_url", null));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri != null && "sendFlower".equals(pageUri.getPageName())) {
            return PlainPageActivity.page(context, SendFlowerActivity.class, pageUri);
        }
        if (pageUri == null || !"flowerRebate".equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(FlowerRebateActivity.class.getName(), pageUri);
        wrapper.setIntent(new Intent(context, FlowerRebateActivity.class));
        return wrapper;
    }
}
