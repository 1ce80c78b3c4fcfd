package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stand-in for DBFlow 3's database handle, over an Android SQLiteDatabase.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase mDatabase;

    public DatabaseWrapper(SQLiteDatabase database) {
        mDatabase = database;
    }

    public Cursor rawQuery(String sql, String[] args) {
        return mDatabase.rawQuery(sql, args);
    }

    public void execSQL(String sql, Object[] args) {
        mDatabase.execSQL(sql, args);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(mDatabase.compileStatement(sql));
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        return mDatabase.update(table, values, where, args);
    }

    public static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object arg = args.get(i);
            strings[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return strings;
    }
}
