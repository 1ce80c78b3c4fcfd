package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

import java.util.Collection;

/**
 * Stand-in for DBFlow 3's typed column: conditions on its value.
 */
public class Property<T> extends BaseProperty<Property<T>> {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition is(T value) {
        return Condition.eq(columnName, value);
    }

    public Condition eq(T value) {
        return Condition.eq(columnName, value);
    }

    public Condition in(Collection<T> values) {
        return Condition.in(columnName, values);
    }
}
