/*
 * Declares one DBFlow property per column of the UserAnswerBody table, for use in queries and in
 * the adapter's cursor keys. The adapter's getAllColumnProperties and getProperty delegate here,
 * so a column added to the adapter's queries needs a matching property, an array entry and a
 * switch case.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of the UserAnswerBody table (hand-written in DBFlow's generated shape).
 */
public final class UserAnswerBody_Table {

    /**
     * Typed as a long property, so its eq takes the model's long primary id.
     */
    public static final LongProperty primary_id = new LongProperty(UserAnswerBody.class, "primary_id");

    public static final Property<String> user_id = new Property<>(UserAnswerBody.class, "user_id");

    public static final Property<String> exam_id = new Property<>(UserAnswerBody.class, "exam_id");

    public static final Property<String> session_id = new Property<>(UserAnswerBody.class, "session_id");

    public static final Property<String> question_id = new Property<>(UserAnswerBody.class, "question_id");

    /**
     * Integer-typed to match the INTEGER cost_seconds column and the int field.
     */
    public static final Property<Integer> cost_seconds = new Property<>(UserAnswerBody.class, "cost_seconds");

    public static final Property<String> subs = new Property<>(UserAnswerBody.class, "subs");

    /**
     * A new array on each call, in the same column order as the adapter's creation query.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{primary_id, user_id, exam_id, session_id, question_id, cost_seconds, subs};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backticks when absent, so "subs" and "`subs`" both match the quoted
        // case labels. Any name not listed throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`primary_id`":
                return primary_id;
            case "`user_id`":
                return user_id;
            case "`exam_id`":
                return exam_id;
            case "`session_id`":
                return session_id;
            case "`question_id`":
                return question_id;
            case "`cost_seconds`":
                return cost_seconds;
            case "`subs`":
                return subs;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
