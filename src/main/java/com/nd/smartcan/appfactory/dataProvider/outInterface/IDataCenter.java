/*
 * The registry through which components share data providers: key-value and list providers are
 * registered and looked up by name, or found by a filter they list.
 */
package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

/**
 * The registry of the data providers that components share.
 */
public interface IDataCenter {

    boolean registerKvProvider(IKvDataProvider provider);

    boolean registerListProvider(IListDataProvider provider);

    IKvDataProvider getKvProvider(String providerName);

    IListDataProvider getListProvider(String providerName);

    List<IKvDataProvider> queryKvProviderByFilter(String filter);

    List<IListDataProvider> queryListProviderByFilter(String filter);
}
