/*
 * Wraps the list of interception records so the whole list can be stored and read back as one JSON
 * object under an "items" key.
 */
package com.nd.sdp.userinfoview.sdk.interceptor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
final class InterceptList {
    /**
     * Stays null after reading JSON that lacks "items" or sets it to null; Interceptor.contains
     * checks for that before iterating.
     */
    @JsonProperty("items")
    private List<InterceptItem> mInterceptItems;

    InterceptList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    List<InterceptItem> getInterceptItems() {
        return mInterceptItems;
    }

    void setInterceptItems(final List<InterceptItem> interceptItems) {
        this.mInterceptItems = interceptItems;
    }
}
