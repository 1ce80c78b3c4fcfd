/*
 * Registers the EleExpData database with DBFlow. The constructor maps both model classes to this
 * definition and installs an adapter for each, and the name and version are read from
 * EleExpDatabase.
 */
package com.nd.ele.android.exp.data.config;

import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo_Adapter;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerBody_Adapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Definition of the EleExpData database and its tables (hand-written in DBFlow's generated shape).
 */
public final class EleExpDataEleExpDatabase_Database extends DatabaseDefinition {

    public EleExpDataEleExpDatabase_Database(DatabaseHolder holder) {
        // Each table class registered here resolves to this database when the holder is asked for
        // it.
        holder.putDatabaseForTable(AnswerMarkInfo.class, this);
        holder.putDatabaseForTable(UserAnswerBody.class, this);
        // Each adapter is given this definition, so its table operations run against this
        // database.
        modelAdapters.put(AnswerMarkInfo.class, new AnswerMarkInfo_Adapter(holder, this));
        modelAdapters.put(UserAnswerBody.class, new UserAnswerBody_Adapter(holder, this));
    }

    /**
     * Name and version are read from EleExpDatabase, so they are defined in one place.
     */
    @Override
    public final String getDatabaseName() {
        return EleExpDatabase.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return EleExpDatabase.VERSION;
    }
}
