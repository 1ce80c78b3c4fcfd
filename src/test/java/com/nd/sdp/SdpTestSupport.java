package com.nd.sdp;

import android.content.Context;

import com.nd.component.AppTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;


/**
 * Helpers for the inviting, payment, vote and wallet tests.
 */
public final class SdpTestSupport {

    private SdpTestSupport() {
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
