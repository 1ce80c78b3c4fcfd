package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow 3's column of a table.
 */
public abstract class BaseProperty<P extends BaseProperty> implements IProperty {

    protected final String columnName;

    /**
     * The table is ignored here, whereas DBFlow 3's property keeps it.
     */
    protected BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }
}
