package com.nd.sdp.userinfoview.sdk;

import java.util.List;
import java.util.Map;

/**
 * One lookup of several users of a component with the same extra params. The providers remove
 * from mIds the users they answered.
 */
public final class Request {
    public String mComponent;
    public List<Long> mIds;
    public Map<String, String> mExtraParams;

    public Request(String component, List<Long> ids, Map<String, String> extraParams) {
        mComponent = component;
        mIds = ids;
        mExtraParams = extraParams;
    }
}
