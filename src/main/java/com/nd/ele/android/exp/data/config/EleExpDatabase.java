package com.nd.ele.android.exp.data.config;

/**
 * The exam player's local database (module EleExpData): local answer drafts and marks.
 */
public final class EleExpDatabase {

    public static final String NAME = "EleExpData";

    public static final int VERSION = 1;

    private EleExpDatabase() {
    }
}
