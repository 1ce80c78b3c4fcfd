package com.nd.smartcan.appfactory.script.hotfix;

import android.content.Context;

import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IInitializeImp;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponentList;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.List;
import java.util.Map;

/**
 * The light (React and H5) components the app holds and their updates for the signed-in user.
 */
public final class LightAppFactory {

    private static final LightAppFactory INSTANCE = new LightAppFactory();

    private long mUid = -1;

    private LightAppFactory() {
    }

    public static LightAppFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Remembers the user that the light components are updated for.
     */
    public void updateLightComponent(Context context, long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }

    /**
     * The React components of the component table (those with a "react-android" entry), shipped
     * in the assets at their build time.
     */
    @SuppressWarnings("unchecked")
    public LightComponentList getLightComponentList() {
        LightComponentList list = new LightComponentList();
        Object table = ConfigManager.readTable(IInitializeImp.COMPONENTS_JSON);
        if (table instanceof List) {
            for (Object item : (List<Object>) table) {
                Map<String, Object> entry = (Map<String, Object>) item;
                Map<String, Object> react = (Map<String, Object>) entry.get("react-android");
                Map<String, Object> component = (Map<String, Object>) entry.get("component");
                if (react != null && component != null) {
                    Object buildTime = react.get("build_time");
                    list.add(new LightComponent(ProtocolUtils.getComId((String) component.get("namespace"), (String) component.get("name")),
                            LightComponent.TYPE_REACT, LightComponent.Location.ASSET, buildTime instanceof Number ? ((Number) buildTime).longValue() : 0));
                }
            }
        }
        return list;
    }
}
