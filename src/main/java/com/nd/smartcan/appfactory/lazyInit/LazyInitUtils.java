/*
 * Creates a lazily listed component on first demand. It finds the entry whose namespace and name
 * make the given id, and if the component manager has no component under that id yet, it
 * instantiates the entry's class, registers it and runs its init hooks.
 */
package com.nd.smartcan.appfactory.lazyInit;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.Collections;
import java.util.List;

/**
 * Components listed as lazy are created only when first asked for: this registers and
 * initialises the lazy component with the given id, once.
 */
public final class LazyInitUtils {

    private LazyInitUtils() {
    }

    /**
     * Static synchronization lets only one caller check and create at a time, and a later call
     * finds the component registered and does nothing. The search stops at the first matching
     * entry, even when its class gave no component.
     */
    public static synchronized void initComponent(String comId) {
        List<ComponentEntry> lazyEntries = AppFactory.instance().getLazyInitComponentEntries();
        if (lazyEntries == null || comId == null) {
            return;
        }
        for (ComponentEntry entry : lazyEntries) {
            if (comId.equals(ProtocolUtils.getComId(entry.mNamespace, entry.mName))) {
                ComponentManager manager = (ComponentManager) AppFactory.instance().getProtocol("cmp");
                if (manager.getComponent(comId) == null) {
                    ComponentBase component = ComponentManager.newComponent(entry.mClassName);
                    if (component != null) {
                        manager.registerComponent(AppFactory.instance().getApplicationContext(), comId, component);
                        ComponentManager.runInitHooks(Collections.singletonList(component));
                    }
                }
                return;
            }
        }
    }
}
