package com.nd.im.contactscache;

/**
 * Stand-in for the contacts cache library's cached entry: the display name and the object.
 */
public class CacheValue<T> {

    public final String first;
    public final T second;

    public CacheValue(String first, T second) {
        this.first = first;
        this.second = second;
    }
}
