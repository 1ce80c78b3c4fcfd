package com.nd.smartcan.appfactory.script.hotfix.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The light components of the app.
 */
public class LightComponentList {

    private final List<LightComponent> mItems = new ArrayList<>();

    public void add(LightComponent component) {
        mItems.add(component);
    }

    /**
     * The component of that id and type, or null when the app has none.
     */
    public LightComponent getItem(String componentId, int type) {
        for (LightComponent component : mItems) {
            if (component.getType() == type && TextUtils.equals(component.getComponentId(), componentId)) {
                return component;
            }
        }
        return null;
    }
}
