package com.nd.ent.anonymous_name;

/**
 * Stand-in for the ent library's anonymous names: a stable name made from the uid.
 */
public final class AnonymousNameManager {

    private static final AnonymousNameManager INSTANCE = new AnonymousNameManager();

    private AnonymousNameManager() {
    }

    public static AnonymousNameManager getInstance() {
        return INSTANCE;
    }

    public String getAnonymousName(long uid) {
        return "匿名" + Long.toString(uid % 10000);
    }
}
