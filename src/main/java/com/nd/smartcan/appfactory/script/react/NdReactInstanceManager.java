/*
 * Keeps one shared set of the React packages and view-manager creators that components register,
 * so that each React page can read all of them. Adding skips null and anything already held (by
 * equals), and keeps the order of registration. Reading returns a copy taken under the same lock,
 * so a caller can iterate over it while other threads still register.
 */
package com.nd.smartcan.appfactory.script.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The React packages and view-manager creators that components add for every React page.
 */
public final class NdReactInstanceManager {

    private static final NdReactInstanceManager INSTANCE = new NdReactInstanceManager();

    private final List<ReactPackage> mReactPackages = new ArrayList<>();
    private final List<ReactViewManagerCreator> mCreators = new ArrayList<>();

    private NdReactInstanceManager() {
    }

    public static NdReactInstanceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addReactPackage(ReactPackage reactPackage) {
        if (reactPackage != null && !mReactPackages.contains(reactPackage)) {
            mReactPackages.add(reactPackage);
        }
    }

    public synchronized void addReactViewManagerCreator(ReactViewManagerCreator creator) {
        if (creator != null && !mCreators.contains(creator)) {
            mCreators.add(creator);
        }
    }

    /**
     * Returns a new list on each call; changing it does not change the registered packages.
     */
    public synchronized List<ReactPackage> getReactPackage() {
        return new ArrayList<>(mReactPackages);
    }

    public synchronized List<ReactViewManagerCreator> getReactViewManagerCreator() {
        return new ArrayList<>(mCreators);
    }
}
