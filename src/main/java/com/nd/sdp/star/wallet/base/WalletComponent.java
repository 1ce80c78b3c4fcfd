/*
 * Maps page names to wallet screens for the component framework. getPage chooses the activity,
 * copies every URL-decoded page parameter into its intent as an extra, and wraps the intent in a
 * PageWrapper named after that activity's class. Two keys become boolean extras; every other value
 * stays a string.
 */
package com.nd.sdp.star.wallet.base;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.star.wallet.module.activity.WalletMainActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * The wallet component (com.nd.sdp.component.wallet). Page "wallet_password" opens the payment
 * password pad with its params as extras (page_type_key, order_id, ...; pick_all and order_to_open
 * as booleans); "wallet_home_page" opens the wallet's main screen.
 */
public class WalletComponent extends ComponentBase {

    public static final String PAGE_PASSWORD = "wallet_password";
    public static final String PAGE_HOME = "wallet_home_page";

    /**
     * Any page name other than the two constants returns null, and no intent is built.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        Class<?> page;
        if (PAGE_PASSWORD.equals(pageUri.getPageName())) {
            page = WalletSetPasswordConfirmActivity.class;
        } else if (PAGE_HOME.equals(pageUri.getPageName())) {
            page = WalletMainActivity.class;
        } else {
            return null;
        }
        Intent intent = new Intent(context, page);
        for (Map.Entry<String, String> param : pageUri.getParamHaveURLDecoder().entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            // Boolean.parseBoolean ignores case and treats anything but "true" as false:
            // pick_all=TRUE gives true, pick_all=1 gives false. Screens reading these keys must
            // read them as booleans.
            if ("pick_all".equals(key) || "order_to_open".equals(key)) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // The wrapper is named with the fully qualified class name of the chosen activity.
        PageWrapper wrapper = new PageWrapper(page.getName(), pageUri);
        wrapper.setIntent(intent);
        return wrapper;
    }
}
