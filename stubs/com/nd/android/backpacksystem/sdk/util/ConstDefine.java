package com.nd.android.backpacksystem.sdk.util;

import android.content.Context;

/**
 * Stand-in for the backpack SDK's constants.
 */
public final class ConstDefine {

    public static final int DEFAULT_FLOWER_ITEM_TYPE = 1;

    private ConstDefine() {
    }

    /**
     * The backpack item type of flowers, as stored on the device (the default type when none is).
     */
    public static int getFlowerItemTypeFromLocal(Context context) {
        return context.getSharedPreferences("backpack_sdk", Context.MODE_PRIVATE).getInt("flower_item_type", DEFAULT_FLOWER_ITEM_TYPE);
    }
}
