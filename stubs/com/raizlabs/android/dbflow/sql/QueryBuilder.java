package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow 3's query text helper.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * Puts a name between backticks unless it already is, or is a function call or "*".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.startsWith("`") || name.contains("(") || "*".equals(name)) {
            return name;
        }
        return "`" + name.replace(".", "`.`") + "`";
    }
}
