package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

/**
 * A list data provider that a component registers in the data center.
 */
public interface IListDataProvider {

    String getProviderName();

    List<String> getProviderFilter();
}
