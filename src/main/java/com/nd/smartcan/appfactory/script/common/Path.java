package com.nd.smartcan.appfactory.script.common;

import android.content.Context;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.io.File;

/**
 * Where the files of light components are: a shipped version under react/&lt;component id&gt; of
 * the local configuration in the assets, an update under light/&lt;component id&gt;/&lt;build time&gt;
 * in the app's files; each component's private data in its data folder.
 */
public final class Path {

    private Path() {
    }

    public static String getPath(Context context, String componentId, int type, LightComponent.Location location, long createTime) {
        if (location == LightComponent.Location.ASSET) {
            return ProtocolUtils.getConfigPrePath(context, ProtocolUtils.getLocalConfig()) + "/react/" + componentId;
        }
        return new File(context.getFilesDir(), "light/" + componentId + "/" + createTime).getAbsolutePath();
    }

    public static String getPrivateDataPath(Context context, LightComponent component) {
        return ProtocolUtils.getDataDir(context, component.getComponentId());
    }
}
