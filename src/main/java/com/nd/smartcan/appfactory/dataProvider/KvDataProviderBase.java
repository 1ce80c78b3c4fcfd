/*
 * Base for key-value providers: subclasses supply getString, and the numeric getters parse its
 * result. Observers are kept per key, and notifyChange calls those of one key with the new value.
 * The observer map is guarded by locking on the map itself, and callbacks run outside that lock.
 */
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of key-value providers: typed getters over getString, and observers per key that
 * notifyChange tells of a new value.
 */
public abstract class KvDataProviderBase implements IKvDataProvider {

    private final Map<String, List<IKvDataObserver>> mObservers = new LinkedHashMap<>();

    /**
     * By default the provider lists no filters, so the data center's filter queries do not return
     * it unless a subclass overrides this.
     */
    @Override
    public List<String> getProviderFilter() {
        return Collections.emptyList();
    }

    /**
     * Trims before parsing, so " 42 " gives 42; a missing value, or text that doesn't parse such
     * as "4.2", gives null instead of throwing.
     */
    public Integer getInt(String key) {
        String value = getString(key);
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Long getLong(String key) {
        String value = getString(key);
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Float getFloat(String key) {
        String value = getString(key);
        try {
            return value == null ? null : Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void addObserver(String key, IKvDataObserver observer) {
        synchronized (mObservers) {
            List<IKvDataObserver> list = mObservers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                mObservers.put(key, list);
            }
            // An observer is kept at most once per key, though the same observer may watch several
            // keys.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    @Override
    public void addObserver(List<String> keys, IKvDataObserver observer) {
        for (String key : keys) {
            addObserver(key, observer);
        }
    }

    @Override
    public void removeObserver(IKvDataObserver observer) {
        synchronized (mObservers) {
            for (List<IKvDataObserver> list : mObservers.values()) {
                list.remove(observer);
            }
        }
    }

    /**
     * Tells the observers of key of its new value.
     */
    protected void notifyChange(String key, String value) {
        List<IKvDataObserver> list;
        synchronized (mObservers) {
            List<IKvDataObserver> observers = mObservers.get(key);
            // Copies the list under the lock and calls the observers after releasing it, so an
            // observer may add or remove observers from its callback without disturbing this loop.
            list = observers == null ? new ArrayList<IKvDataObserver>() : new ArrayList<>(observers);
        }
        for (IKvDataObserver observer : list) {
            observer.onChange(this, key, value);
        }
    }
}
