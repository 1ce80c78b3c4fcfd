package com.nd.social.crush.event;

import com.nd.social.crush.holder.UidHolderC;

/**
 * Posted on the event bus when a crush row leaves the list, with the other user's id.
 */
public class RemoveCrushItemEvent extends UidHolderC {

    public RemoveCrushItemEvent(long uid) {
        super(uid);
    }
}
