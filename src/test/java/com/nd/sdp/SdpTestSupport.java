package com.nd.sdp;

import android.content.Context;

import com.nd.component.AppTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Helpers for the inviting, payment, vote and wallet tests.
 */
public final class SdpTestSupport {

    private SdpTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (at most 5 s).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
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
