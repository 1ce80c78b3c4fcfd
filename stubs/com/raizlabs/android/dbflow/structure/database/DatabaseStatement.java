package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for DBFlow 3's compiled statement, over an Android SQLiteStatement.
 */
public class DatabaseStatement {

    private final SQLiteStatement mStatement;

    DatabaseStatement(SQLiteStatement statement) {
        mStatement = statement;
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    public long executeInsert() {
        return mStatement.executeInsert();
    }

    public void close() {
        mStatement.close();
    }
}
