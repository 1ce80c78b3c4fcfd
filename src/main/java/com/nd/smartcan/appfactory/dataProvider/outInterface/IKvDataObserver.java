package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

/**
 * Told when a value that it observes in a key-value provider changes.
 */
public interface IKvDataObserver {

    void onChange(KvDataProviderBase provider, String key, String value);
}
