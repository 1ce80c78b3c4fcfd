package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 3's WHERE: conditions joined with AND, values passed as bound arguments.
 * query() runs a DELETE (returning null) or a SELECT (returning its cursor).
 */
public class Where<T> {

    private final From<T> mFrom;
    private final ConditionGroup mGroup = ConditionGroup.clause();

    Where(From<T> from) {
        mFrom = from;
    }

    public Where<T> and(SQLCondition condition) {
        mGroup.and(condition);
        return this;
    }

    private String sql(List<Object> args) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(mFrom.mTable);
        StringBuilder sql = new StringBuilder(mFrom.mSelect == null ? "DELETE"
                : "SELECT " + mFrom.mSelect.columns());
        sql.append(" FROM ").append(adapter.getTableName());
        if (mGroup.size() > 0) {
            sql.append(" WHERE ");
            mGroup.appendConditionToQuery(sql, args);
        }
        return sql.toString();
    }

    public Cursor query() {
        return query(FlowManager.getDatabaseForTable(mFrom.mTable).getWritableDatabase());
    }

    public Cursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = sql(args);
        if (mFrom.mSelect == null) {
            wrapper.execSQL(sql, args.toArray());
            return null;
        }
        // Values reach rawQuery as bound strings, with booleans as "1" or "0", whereas DBFlow 3
        // writes condition values into the SQL text and calls rawQuery with no arguments.
        return wrapper.rawQuery(sql, DatabaseWrapper.toStrings(args));
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(mFrom.mTable);
        List<T> list = new ArrayList<>();
        Cursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public long count(DatabaseWrapper wrapper) {
        Cursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public long count() {
        return count(FlowManager.getDatabaseForTable(mFrom.mTable).getWritableDatabase());
    }
}
