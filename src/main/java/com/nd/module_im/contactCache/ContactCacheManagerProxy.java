package com.nd.module_im.contactCache;

import com.nd.im.contactscache.ContactCacheType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The IM module's contact caches, one per kind of contact.
 */
public final class ContactCacheManagerProxy {

    private static ContactCacheManagerProxy sInstance;

    private final Map<ContactCacheType, ContactCache> mCaches = new EnumMap<>(ContactCacheType.class);

    public static ContactCacheManagerProxy getInstance() {
        if (sInstance == null) {
            sInstance = new ContactCacheManagerProxy();
        }
        return sInstance;
    }

    public synchronized ContactCache getCache(ContactCacheType type) {
        ContactCache cache = mCaches.get(type);
        if (cache == null) {
            cache = new ContactCache();
            mCaches.put(type, cache);
        }
        return cache;
    }
}
