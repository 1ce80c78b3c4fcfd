package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for DBFlow 3's long column.
 */
public class LongProperty extends BaseProperty<LongProperty> {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition is(long value) {
        return Condition.eq(columnName, value);
    }

    public Condition eq(long value) {
        return Condition.eq(columnName, value);
    }
}
