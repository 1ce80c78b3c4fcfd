package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for DBFlow 3's column condition ("column = ?", "column IN (?,..)"); a null value
 * compares with IS NULL.
 */
public class Condition implements SQLCondition {

    private final String mColumn;
    private final Object mValue;
    private final Collection<?> mValues;

    private Condition(String column, Object value, Collection<?> values) {
        mColumn = QueryBuilder.quoteIfNeeded(column);
        mValue = value;
        mValues = values;
    }

    public static Condition eq(String column, Object value) {
        return new Condition(column, value, null);
    }

    public static Condition in(String column, Collection<?> values) {
        return new Condition(column, null, values);
    }

    /**
     * Values are bound here as "?" arguments, whereas DBFlow 3 writes each value into the SQL
     * text.
     */
    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(mColumn);
        if (mValues != null) {
            sql.append(" IN (");
            int i = 0;
            for (Object value : mValues) {
                sql.append(i++ == 0 ? "?" : ",?");
                args.add(value);
            }
            sql.append(")");
        } else if (mValue == null) {
            sql.append(" IS NULL");
        } else {
            sql.append("=?");
            args.add(mValue);
        }
    }
}
