/*
 * Groups the info results for one user, user_id and an infos list of SMInfo entries, read by
 * Jackson into the annotated fields with unknown keys skipped.
 */
package com.nd.sdp.userinfoview.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMUserInfo {

    public SMUserInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A missing user_id leaves 0, and a missing infos key leaves the list null rather than empty,
     * so callers of getSMInfos must handle null.
     */
    @JsonProperty("user_id")
    private long mUserId;

    @JsonProperty("infos")
    private List<SMInfo> mSMInfos;

    public List<SMInfo> getSMInfos() {
        return mSMInfos;
    }

    void setSMInfos(List<SMInfo> smInfos) {
        mSMInfos = smInfos;
    }

    public long getUserId() {
        return mUserId;
    }

    void setUserId(long userId) {
        mUserId = userId;
    }
}
