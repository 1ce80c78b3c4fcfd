package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 3's SELECT: the selected columns ("*" when none).
 */
public class Select {

    private final IProperty[] mProperties;

    public Select(IProperty... properties) {
        mProperties = properties;
    }

    String columns() {
        if (mProperties == null || mProperties.length == 0) {
            return "*";
        }
        StringBuilder sb = new StringBuilder();
        for (IProperty property : mProperties) {
            sb.append(sb.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return sb.toString();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
