package com.nd.social.crush.event;

import com.nd.social.crush.holder.UidHolderB;

/**
 * Posted on the event bus when a crush was made, with the other user's id.
 */
public class CrushSuccessEvent extends UidHolderB {

    public CrushSuccessEvent(long uid) {
        super(uid);
    }
}
