package com.nd.sdp.userinfoview.single.internal.buffer;

import java.util.Map;

public interface IBuffer {

    /**
     * Queues a lookup of the user; lookups queued close together go out as one request.
     */
    void postRequest(String cmp, long uid, Map<String, String> ext, int createId);
}
