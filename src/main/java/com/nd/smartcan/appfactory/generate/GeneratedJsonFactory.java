package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;

/**
 * Hands out the generated tables of this package by the json path they were generated from:
 * "app/components.json" is G_app_components, "zhCN/pages/pages.json" is G_zhCN_pages_pages.
 */
public class GeneratedJsonFactory implements IJsonFactory {

    @Override
    public Object getJsonCreator(String jsonPath) {
        if (jsonPath == null) {
            return null;
        }
        String path = jsonPath.startsWith("/") ? jsonPath.substring(1) : jsonPath;
        if (path.endsWith(".json")) {
            path = path.substring(0, path.length() - ".json".length());
        }
        try {
            return Class.forName(getClass().getPackage().getName() + ".G_" + path.replace('/', '_')).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(jsonPath, e);
        }
    }
}
