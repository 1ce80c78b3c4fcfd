/*
 * A target for a user's display name: it gives the uid to look up and takes the name once known.
 */
package com.nd.sdp.userinfoview.single.internal.name;

public interface IName {

    long getUid();

    void setName(String name);
}
