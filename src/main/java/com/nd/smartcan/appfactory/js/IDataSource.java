package com.nd.smartcan.appfactory.js;

import java.util.List;

/**
 * A widget's data source; its keys are the field names that the widget reads.
 */
public interface IDataSource {

    List<String> getKeys();
}
