package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 3's group of conditions joined with AND.
 */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> mConditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    /**
     * Only AND joining exists here, whereas DBFlow 3's group also offers or().
     */
    public ConditionGroup and(SQLCondition condition) {
        mConditions.add(condition);
        return this;
    }

    public int size() {
        return mConditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append("(");
        for (int i = 0; i < mConditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            mConditions.get(i).appendConditionToQuery(sql, args);
        }
        sql.append(")");
    }
}
