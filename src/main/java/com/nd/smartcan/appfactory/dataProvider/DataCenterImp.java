/*
 * Keeps the key-value and list data providers that components register, each kind in its own map
 * keyed by provider name. Lookups are by exact name. Filter queries walk every provider of one
 * kind and return those whose filter list contains the filter, in registration order. All methods
 * lock the same instance, and onDestroy empties both maps.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data center: providers by name; a filter query gives the providers that list the filter.
 */
public class DataCenterImp implements IDataCenter {

    /**
     * LinkedHashMap keeps registration order, so query results follow it; registering a name again
     * replaces the provider but keeps the name in its first position.
     */
    private final Map<String, IKvDataProvider> mKvProviders = new LinkedHashMap<>();
    private final Map<String, IListDataProvider> mListProviders = new LinkedHashMap<>();

    @Override
    public synchronized boolean registerKvProvider(IKvDataProvider provider) {
        // A null provider, or one with a null or empty name, is refused with false and nothing is
        // stored.
        if (provider == null || TextUtils.isEmpty(provider.getProviderName())) {
            return false;
        }
        mKvProviders.put(provider.getProviderName(), provider);
        return true;
    }

    @Override
    public synchronized boolean registerListProvider(IListDataProvider provider) {
        if (provider == null || TextUtils.isEmpty(provider.getProviderName())) {
            return false;
        }
        mListProviders.put(provider.getProviderName(), provider);
        return true;
    }

    @Override
    public synchronized IKvDataProvider getKvProvider(String providerName) {
        return mKvProviders.get(providerName);
    }

    @Override
    public synchronized IListDataProvider getListProvider(String providerName) {
        return mListProviders.get(providerName);
    }

    @Override
    public synchronized List<IKvDataProvider> queryKvProviderByFilter(String filter) {
        List<IKvDataProvider> result = new ArrayList<>();
        for (IKvDataProvider provider : mKvProviders.values()) {
            List<String> filters = provider.getProviderFilter();
            // A provider whose filter list is null matches no filter; when none match, the result
            // is an empty list rather than null.
            if (filters != null && filters.contains(filter)) {
                result.add(provider);
            }
        }
        return result;
    }

    @Override
    public synchronized List<IListDataProvider> queryListProviderByFilter(String filter) {
        List<IListDataProvider> result = new ArrayList<>();
        for (IListDataProvider provider : mListProviders.values()) {
            List<String> filters = provider.getProviderFilter();
            if (filters != null && filters.contains(filter)) {
                result.add(provider);
            }
        }
        return result;
    }

    public synchronized void onDestroy() {
        mKvProviders.clear();
        mListProviders.clear();
    }
}
