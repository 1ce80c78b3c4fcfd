package com.nd.sdp.userinfoview.single.internal.name;

/**
 * Users' display names, fetched once and kept. Main thread only.
 */
public interface INameCache {

    /**
     * Gives the name of name's uid to name, now when it is known, else once fetched. name stays
     * registered (and is told of later fetches of its uid) until removeIName.
     */
    void getName(IName name);

    void removeIName(IName name);
}
