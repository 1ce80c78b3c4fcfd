package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import java.util.List;

/**
 * Stand-in for DBFlow 3's FROM of a SELECT, or of a DELETE when there is no select.
 */
public class From<T> {

    final Select mSelect;
    final Class<T> mTable;

    From(Select select, Class<T> table) {
        mSelect = select;
        mTable = table;
    }

    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Cursor query() {
        return where().query();
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
