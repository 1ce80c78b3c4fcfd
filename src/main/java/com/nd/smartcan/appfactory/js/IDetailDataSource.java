package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A data source that gives one item.
 */
public interface IDetailDataSource extends IDataSource {

    void getDetail(IDataRetrieveListener<IDataItem> listener, Map<String, Object> param, HashMap<String, Object> options);
}
