/*
 * Top-level wrapper whose items array becomes a list of SMUserInfo, one per user; Jackson fills
 * the annotated field and ignores other keys, and leaves the list null when items is absent.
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
public class SMUserInfos {

    public SMUserInfos() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @JsonProperty("items")
    private List<SMUserInfo> mSMUserInfos;

    public List<SMUserInfo> getSMUserInfos() {
        return mSMUserInfos;
    }

    void setSMUserInfos(List<SMUserInfo> smUserInfos) {
        mSMUserInfos = smUserInfos;
    }
}
