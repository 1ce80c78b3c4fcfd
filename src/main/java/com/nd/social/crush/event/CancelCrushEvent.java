package com.nd.social.crush.event;

import com.nd.social.crush.holder.UidHolderA;

/**
 * Posted on the event bus when a crush was cancelled, with the other user's id.
 */
public class CancelCrushEvent extends UidHolderA {

    public CancelCrushEvent(long uid) {
        super(uid);
    }
}
