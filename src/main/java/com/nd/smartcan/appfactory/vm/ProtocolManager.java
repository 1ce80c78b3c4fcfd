/*
 * Keeps IResourceProtocol instances by key in registration order, and registering a key again
 * replaces its protocol. A null key is answered as absent or null without touching the map.
 */
package com.nd.smartcan.appfactory.vm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The page protocols by scheme.
 */
public class ProtocolManager {

    private final Map<String, IResourceProtocol> mProtocols = new LinkedHashMap<>();

    public void registerProtocol(String key, IResourceProtocol protocol) {
        mProtocols.put(key, protocol);
    }

    public boolean existProtocol(String key) {
        return key != null && mProtocols.containsKey(key);
    }

    public IResourceProtocol getProtocol(String key) {
        return key == null ? null : mProtocols.get(key);
    }

    public Map<String, IResourceProtocol> getProtocols() {
        return mProtocols;
    }

    /**
     * Each protocol is told to destroy itself before the map is emptied, so none stays registered
     * after this call.
     */
    public void onDestroy() {
        for (IResourceProtocol protocol : mProtocols.values()) {
            protocol.onDestroy();
        }
        mProtocols.clear();
    }
}
