package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

/**
 * A key-value data provider that a component registers in the data center.
 */
public interface IKvDataProvider {

    String getProviderName();

    List<String> getProviderFilter();

    String getString(String key);

    Integer getInt(String key);

    void addObserver(String key, IKvDataObserver observer);

    void addObserver(List<String> keys, IKvDataObserver observer);

    void removeObserver(IKvDataObserver observer);
}
