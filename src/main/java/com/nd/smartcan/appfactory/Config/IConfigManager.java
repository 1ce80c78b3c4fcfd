/*
 * Read-only view of the app configuration: property beans looked up by component, widget, data
 * source or page id, plus the server environment in use.
 */
package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * The app's configuration as the generated tables give it.
 */
public interface IConfigManager {

    IConfigBean getServiceBean(String componentId);

    IConfigBean getComponentConfigBean(String componentId);

    IConfigBean getWidgetBean(String widgetId);

    IConfigBean getDataSourceBean(String dataSourceId);

    IConfigBean getPageBean(String pageId);

    ProtocolConstant.ENV_TYPE getEnvironment();
}
