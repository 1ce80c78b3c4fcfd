package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 3's SQL functions used as a selected column.
 */
public class Method implements IProperty {

    private final String mQuery;

    private Method(String query) {
        mQuery = query;
    }

    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public String getQuery() {
        return mQuery;
    }
}
