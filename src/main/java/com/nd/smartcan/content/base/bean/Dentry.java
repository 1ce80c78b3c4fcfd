package com.nd.smartcan.content.base.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A file entry (dentry) of the content service, as its upload answers it.
 */
public class Dentry {

    private UUID mDentryId;
    private String mPath;
    private String mName;
    private long mSize;
    private String mMd5;
    private int mScope;

    public static Dentry fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Dentry dentry = new Dentry();
        dentry.mDentryId = UUID.fromString(object.getString("dentry_id"));
        dentry.mPath = object.optString("path");
        dentry.mName = object.optString("name");
        dentry.mSize = object.optLong("size");
        dentry.mMd5 = object.optString("md5");
        dentry.mScope = object.optInt("scope");
        return dentry;
    }

    public UUID getDentryId() {
        return mDentryId;
    }

    public String getPath() {
        return mPath;
    }

    public String getName() {
        return mName;
    }

    public long getSize() {
        return mSize;
    }

    public String getMd5() {
        return mMd5;
    }

    public int getScope() {
        return mScope;
    }
}
