package com.nd.social.lbs.component;

import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.lbs.activity.LbsLocationActivity;

import java.util.Map;

/**
 * The map component. Page "LbsLocation" opens the map: lbs_type 1 follows the device's location,
 * 2 shows latitude/longitude; isEdit lets a tap pick a point, which goPageForResult returns
 * (latitude, longitude, address); lbs_location_name and lbs_address_detail name the place.
 */
public class LbsCompontent extends ComponentBase {

    private static final String PAGE_LOCATION = "LbsLocation";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null || !PAGE_LOCATION.equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(LbsLocationActivity.class.getName(), pageUri);
        wrapper.setIntent(intent(context, pageUri));
        return wrapper;
    }

    private static Intent intent(Context context, PageUri pageUri) {
        Intent intent = new Intent(context, LbsLocationActivity.class);
        Map<String, String> param = pageUri.getParamHaveURLDecoder();
        if (param == null) {
            return intent;
        }
        try {
            if (param.containsKey("lbs_type")) {
                intent.putExtra("lbs_type", Integer.parseInt(param.get("lbs_type")));
            }
        } catch (NumberFormatException e) {
            // a value that is not a number is left out, as if not given
        }
        try {
            if (param.containsKey("latitude")) {
                intent.putExtra("latitude", Double.parseDouble(param.get("latitude")));
            }
        } catch (NumberFormatException e) {
            // a value that is not a number is left out, as if not given
        }
        try {
            if (param.containsKey("longitude")) {
                intent.putExtra("longitude", Double.parseDouble(param.get("longitude")));
            }
        } catch (NumberFormatException e) {
            // a value that is not a number is left out, as if not given
        }
        intent.putExtra("isEdit", "true".equals(param.get("isEdit")));
        intent.putExtra("lbs_location_name", param.get("lbs_location_name"));
        intent.putExtra("lbs_address_detail", param.get("lbs_address_detail"));
        return intent;
    }
}
