/*
 * Static helper that turns a batch of info keys into as few SDK Requests as their components and
 * extra params allow.
 */
package com.nd.sdp.userinfoview.single.internal.buffer;

import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;

import java.util.ArrayList;
import java.util.List;

final class BufferUtil {

    private BufferUtil() {
    }

    /**
     * One request per component and extra params, holding the uids of its keys once each.
     */
    static List<Request> infoKeys2requests(List<InfoKey> infoKeys) {
        // Example: keys (A,1,p), (A,2,p), (B,1,p), (A,1,p) give two requests, A with ids [1,2] and
        // B with [1].
        List<Request> requests = new ArrayList<>();
        for (InfoKey key : infoKeys) {
            Request match = null;
            // Linear scan over the requests built so far, so cost grows with keys times groups;
            // the first match wins.
            for (Request request : requests) {
                // A key joins a request only when both the component and the extra params are
                // equal by these helpers.
                if (EntStringUtil.equal(request.mComponent, key.getComponent())
                        && UIVSUtil.equal(request.mExtraParams, key.getExtraParams())) {
                    match = request;
                    break;
                }
            }
            // No group yet: start one with an empty mutable id list, so the add below can append.
            if (match == null) {
                match = new Request(key.getComponent(), new ArrayList<Long>(), key.getExtraParams());
                requests.add(match);
            }
            // List.contains is linear; a repeated uid in a group is dropped and first-seen order
            // is kept.
            if (!match.mIds.contains(key.getUid())) {
                match.mIds.add(key.getUid());
            }
        }
        return requests;
    }
}
