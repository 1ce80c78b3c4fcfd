package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow 3's condition: appends its SQL, with "?" for each value it adds to args.
 */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
