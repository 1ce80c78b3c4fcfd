/*
 * Parses an upload answer into a dentry. "dentry_id" must be present and a valid UUID, or parsing
 * fails, while a missing "name" gives an empty name.
 */
package com.nd.smartcan.content.base.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A file entry (dentry) of the content service, as its upload answers it.
 */
public class Dentry {

    private UUID mDentryId;
    private String mName;

    public static Dentry fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Dentry dentry = new Dentry();
        // getString throws JSONException when the key is absent, and UUID.fromString throws
        // IllegalArgumentException for a malformed id.
        dentry.mDentryId = UUID.fromString(object.getString("dentry_id"));
        dentry.mName = object.optString("name");
        return dentry;
    }

    public UUID getDentryId() {
        return mDentryId;
    }

    public String getName() {
        return mName;
    }
}
