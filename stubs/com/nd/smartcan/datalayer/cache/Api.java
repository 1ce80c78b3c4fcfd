package com.nd.smartcan.datalayer.cache;

/**
 * Stand-in for the data layer SDK: the cache key of an api, by namespace and name; a
 * language-sensitive api is cached per language.
 */
public class Api {

    private final String mNamespace;
    private final String mName;
    private final boolean mLanguageSensitive;

    public Api(String namespace, String name, boolean languageSensitive) {
        mNamespace = namespace;
        mName = name;
        mLanguageSensitive = languageSensitive;
    }

    public String getKey(String language) {
        return mNamespace + "/" + mName + (mLanguageSensitive ? "/" + language : "");
    }
}
