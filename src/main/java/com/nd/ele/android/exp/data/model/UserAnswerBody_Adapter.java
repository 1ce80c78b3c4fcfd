/*
 * Maps UserAnswerBody to and from the UserAnswerBody table. Plain fields bind directly, and subs
 * goes through Jackson as JSON text both ways. Inserts bind six columns and leave primary_id to
 * SQLite's AUTOINCREMENT, and the new id comes back through updateAutoIncrement. Full-row
 * statements bind primary_id first and then reuse the insert binding shifted by one. Column names,
 * order and types must agree across the creation query, both insert queries, the binding methods
 * and UserAnswerBody_Table.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.IOException;
import java.util.List;

/**
 * DBFlow adapter of the UserAnswerBody table (hand-written in DBFlow's generated shape, like
 * AnswerMarkInfo_Adapter); the sub answers are kept as their JSON text.
 */
public final class UserAnswerBody_Adapter extends ModelAdapter<UserAnswerBody> {

    public UserAnswerBody_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserAnswerBody> getModelClass() {
        return UserAnswerBody.class;
    }

    @Override
    public final String getTableName() {
        return "`UserAnswerBody`";
    }

    /**
     * Called with the new row id after an insert; without it the model keeps id 0, and exists and
     * getPrimaryConditionClause would not find the row.
     */
    @Override
    public final void updateAutoIncrement(UserAnswerBody model, Number id) {
        model.setPrimaryId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(UserAnswerBody model) {
        return model.getPrimaryId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "primary_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserAnswerBody_Table.getAllColumnProperties();
    }

    /**
     * Returns null for null subs, so the column holds NULL. A serialization failure is rethrown as
     * IllegalStateException, so the write stops instead of storing an empty value.
     */
    private static String subsToJson(UserAnswerBody model) {
        try {
            return model.getSubs() == null ? null : ObjectMapperUtils.getMapperInstance().writeValueAsString(model.getSubs());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves primary_id out, so SQLite assigns it.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, UserAnswerBody model) {
        values.put(UserAnswerBody_Table.user_id.getCursorKey(), model.getUserId());
        values.put(UserAnswerBody_Table.exam_id.getCursorKey(), model.getExamId());
        values.put(UserAnswerBody_Table.session_id.getCursorKey(), model.getSessionId());
        values.put(UserAnswerBody_Table.question_id.getCursorKey(), model.getQuestionId());
        values.put(UserAnswerBody_Table.cost_seconds.getCursorKey(), model.getCostSeconds());
        values.put(UserAnswerBody_Table.subs.getCursorKey(), subsToJson(model));
    }

    /**
     * Same as the insert values plus primary_id, for writes that target an existing row.
     */
    @Override
    public final void bindToContentValues(ContentValues values, UserAnswerBody model) {
        values.put(UserAnswerBody_Table.primary_id.getCursorKey(), model.getPrimaryId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds SQL NULL for a null string, so nullable ids and a null subs JSON store as NULL.
     */
    private static void bindString(DatabaseStatement statement, int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    /**
     * Binds positions start+1 to start+6 in the column order of getInsertStatementQuery. With
     * start 0 they are 1 to 6; bindToStatement passes 1, which shifts them to 2 to 7 after
     * primary_id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserAnswerBody model, int start) {
        bindString(statement, start + 1, model.getUserId());
        bindString(statement, start + 2, model.getExamId());
        bindString(statement, start + 3, model.getSessionId());
        bindString(statement, start + 4, model.getQuestionId());
        statement.bindLong(start + 5, model.getCostSeconds());
        bindString(statement, start + 6, subsToJson(model));
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserAnswerBody model) {
        // Position 1 is primary_id, matching the first column of getCompiledStatementQuery.
        statement.bindLong(1, model.getPrimaryId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `UserAnswerBody`(`user_id`,`exam_id`,`session_id`,`question_id`,`cost_seconds`,`subs`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UserAnswerBody`(`primary_id`,`user_id`,`exam_id`,`session_id`,`question_id`,`cost_seconds`,`subs`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `UserAnswerBody`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`user_id` TEXT,`exam_id` TEXT,`session_id` TEXT,`question_id` TEXT,`cost_seconds` INTEGER,`subs` TEXT);";
    }

    /**
     * A column missing from the cursor (index -1) or holding NULL reads as null.
     */
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserAnswerBody model) {
        int indexPrimaryId = cursor.getColumnIndex("primary_id");
        // A missing or NULL primary_id becomes 0, the same "not stored" value a new model has.
        model.setPrimaryId(indexPrimaryId != -1 && !cursor.isNull(indexPrimaryId) ? cursor.getLong(indexPrimaryId) : 0);
        model.setUserId(string(cursor, "user_id"));
        model.setExamId(string(cursor, "exam_id"));
        model.setSessionId(string(cursor, "session_id"));
        model.setQuestionId(string(cursor, "question_id"));
        int indexCost = cursor.getColumnIndex("cost_seconds");
        model.setCostSeconds(indexCost != -1 && !cursor.isNull(indexCost) ? cursor.getInt(indexCost) : 0);
        String subs = string(cursor, "subs");
        // Subs JSON that cannot be parsed leaves subs null instead of failing the whole load; the
        // TypeReference keeps the element type, so items come back as UserAnswerInfo.Sub.
        try {
            model.setSubs(subs == null ? null : ObjectMapperUtils.getMapperInstance()
                    .<List<UserAnswerInfo.Sub>>readValue(subs, new TypeReference<List<UserAnswerInfo.Sub>>() {
                    }));
        } catch (IOException e) {
            model.setSubs(null);
        }
    }

    @Override
    public final boolean exists(UserAnswerBody model, DatabaseWrapper wrapper) {
        // The id check comes first, so an unsaved model (id 0) skips the count query; otherwise
        // the row exists when the count for its primary_id is above 0.
        return model.getPrimaryId() > 0
                && new Select(Method.count()).from(UserAnswerBody.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserAnswerBody model) {
        // Rows are matched by primary_id alone.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserAnswerBody_Table.primary_id.eq(model.getPrimaryId()));
        return clause;
    }

    @Override
    public final UserAnswerBody newInstance() {
        return new UserAnswerBody();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return UserAnswerBody_Table.getProperty(name);
    }
}
