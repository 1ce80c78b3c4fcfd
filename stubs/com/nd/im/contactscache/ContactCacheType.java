package com.nd.im.contactscache;

/**
 * Stand-in for the contacts cache library's kinds of contact.
 */
public enum ContactCacheType {
    GROUP
}
