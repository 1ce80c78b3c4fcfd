package com.raizlabs.android.dbflow.config;

import com.nd.ele.android.exp.data.config.EleExpDataEleExpDatabase_Database;

/**
 * The exam player module's (EleExpData) database holder (hand-written in DBFlow's generated
 * shape; DBFlow's processor puts it in this package).
 */
public final class EleExpDataGeneratedDatabaseHolder extends DatabaseHolder {

    public EleExpDataGeneratedDatabaseHolder() {
        new EleExpDataEleExpDatabase_Database(this);
    }
}
