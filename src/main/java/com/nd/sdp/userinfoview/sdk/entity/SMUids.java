/*
 * Request body listing the user ids to look up plus free-form string parameters, mapped to JSON as
 * user_ids and ext_params. Jackson uses the no-argument constructor and the annotated fields.
 */
package com.nd.sdp.userinfoview.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMUids {

    public SMUids() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Keeps the given list and map references without copying, so later changes the caller makes
     * to them show up in this object and in what it serializes.
     */
    public SMUids(List<Long> userIds, Map<String, String> extParams) {
        this.mUserIds = userIds;
        this.mExtParams = extParams;
    }

    @JsonProperty("user_ids")
    private List<Long> mUserIds;
    
    @JsonProperty("ext_params")
    private Map<String, String> mExtParams;


    /**
     * <b> 需要请求的用户ID </b>
     */
    public List<Long> getUserIds() {
        return mUserIds;
    }

    void setUserIds(List<Long> userIds) {
        this.mUserIds = userIds;
    }

    public Map<String, String> getExtParams() {
        return mExtParams;
    }

    void setExtParams(Map<String, String> extParams) {
        this.mExtParams = extParams;
    }
}
