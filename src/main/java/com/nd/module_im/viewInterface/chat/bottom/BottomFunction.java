package com.nd.module_im.viewInterface.chat.bottom;

import android.content.Context;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;

/**
 * One function of the bottom menu: its id and its name (a string resource, or the name another
 * component gave it).
 */
public class BottomFunction implements IBottomFunction {

    private final String mId;
    private final int mNameRes;
    private final String mName;

    public BottomFunction(String id, int nameRes) {
        this(id, nameRes, null);
    }

    public BottomFunction(String id, String name) {
        this(id, 0, name);
    }

    private BottomFunction(String id, int nameRes, String name) {
        mId = id;
        mNameRes = nameRes;
        mName = name;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getName(Context context) {
        return mName != null ? mName : context.getString(mNameRes);
    }
}
