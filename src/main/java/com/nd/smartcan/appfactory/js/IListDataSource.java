package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A data source that gives a list of items.
 */
public interface IListDataSource extends IDataSource {

    void getList(IListDataRetrieveListener<IDataItem> listener, Map<String, Object> param, HashMap<String, Object> options);
}
