package com.nd.smartcan.appfactory.businessInterface;

/**
 * Hands out the generated configuration tables by the path of the json file they stand for
 * ("app/components.json", "zhCN/pages/pages.json", ...): an IJsonListCreator or an
 * IJsonMapCreator, or null when the app has no such file.
 */
public interface IJsonFactory {

    Object getJsonCreator(String jsonPath);
}
