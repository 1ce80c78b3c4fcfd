package com.nd.smartcan.datalayer.cache;

/**
 * Stand-in for the data layer SDK: an api by namespace and name that a cached resource belongs
 * to; the stand-in's cache keys by url only.
 */
public class Api {

    public Api(String namespace, String name, boolean languageSensitive) {
    }
}
