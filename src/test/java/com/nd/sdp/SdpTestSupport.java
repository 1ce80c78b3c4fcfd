package com.nd.sdp;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import com.nd.component.AppTestSupport;
import com.nd.sdp.star.wallet.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;


/**
 * Helpers for the inviting, payment, vote and wallet tests, and the tests that pay at the wallet.
 */
public final class SdpTestSupport {

    private SdpTestSupport() {
    }

    /**
     * Types the PIN on the wallet's payment password pad.
     */
    public static void typePin(Activity pad, String pin) {
        GridView keys = pad.findViewById(R.id.module_wallet_setpay_numgrid);
        for (char c : pin.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
    }

    /**
     * The params of each later trigger of the AppFactory event, as another component receives them.
     */
    public static List<MapScriptable> listen(String eventName) {
        final List<MapScriptable> received = new ArrayList<>();
        String id = "test.listener." + eventName;
        ComponentManager manager = (ComponentManager) AppFactory.instance().getProtocol("cmp");
        manager.registerComponent(AppTestSupport.app(), id, new ComponentBase() {
            @Override
            protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
                received.add(param);
                return null;
            }
        });
        AppFactory.instance().registerEvent(AppTestSupport.app(), eventName, id, "on", false);
        return received;
    }
}
