/*
 * Holds the uid, session and path that Jackson reads from JSON into the three annotated private
 * fields. Getter and setter detection is off, so binding goes through the fields; the setters are
 * package-private, and any other JSON key is skipped.
 */
package com.nd.sdp.userinfoview.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMCsSession {

    public SMCsSession() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @JsonProperty("uid")
    private long mUid;
    @JsonProperty("session")
    private String mSession;
    @JsonProperty("path")
    private String mPath;

    public long getUid() {
        return mUid;
    }

    void setUid(long uid) {
        mUid = uid;
    }

    public String getSession() {
        return mSession;
    }

    void setSession(String session) {
        mSession = session;
    }

    public String getPath() {
        return mPath;
    }

    void setPath(String path) {
        mPath = path;
    }
}
