package com.nd.smartcan.appfactory.Config;

import android.content.Context;

import java.io.File;

/**
 * Where a skin package downloaded for the signed-in user would lie.
 */
public class DynamicSkinConfig {

    public DynamicSkinConfig(Context context) {
    }

    public String getCustomSkinPath(Context context) {
        return new File(context.getFilesDir(), "skin/custom.skin").getAbsolutePath();
    }
}
