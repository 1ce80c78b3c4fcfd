package com.nd.smartcan.appfactory.script.hotfix.bean;

/**
 * A light (React) component of the app: its id, type (1: React), where its files are and the
 * build time of the version it holds.
 */
public class LightComponent {

    public static final int TYPE_REACT = 1;

    /**
     * ASSET: shipped in the app's assets; LOCAL: an update stored in the app's files.
     */
    public enum Location {
        ASSET, LOCAL
    }

    private final String mComponentId;
    private final int mType;
    private final Location mLocation;
    private final long mCreateTime;

    public LightComponent(String componentId, int type, Location location, long createTime) {
        mComponentId = componentId;
        mType = type;
        mLocation = location;
        mCreateTime = createTime;
    }

    public String getComponentId() {
        return mComponentId;
    }

    public int getType() {
        return mType;
    }

    public Location getLocation() {
        return mLocation;
    }

    public long getCreateTime() {
        return mCreateTime;
    }
}
