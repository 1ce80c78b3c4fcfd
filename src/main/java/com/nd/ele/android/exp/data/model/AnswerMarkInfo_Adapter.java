/*
 * DBFlow model adapter that maps AnswerMarkInfo objects to and from the AnswerMarkInfo SQLite
 * table. The table has six columns: an autoincrement primary_id, four nullable text ids and a mark
 * flag stored as 1 or 0. Writes come in two shapes. One leaves primary_id to SQLite (insert query
 * and insert values); the other also carries it (compiled query and full content values), and each
 * full form writes primary_id first and then reuses the insert binder. Column keys come from
 * AnswerMarkInfo_Table, and the bind positions must follow the same column order as the SQL
 * strings here.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.sdp.imapp.fix.Hack;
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

public final class AnswerMarkInfo_Adapter
      extends ModelAdapter<AnswerMarkInfo> {

    public AnswerMarkInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        if (false) System.out.println(Hack.class);
    }

    @Override
    public final Class<AnswerMarkInfo> getModelClass() {
      return AnswerMarkInfo.class;
    }

    @Override
    public final String getTableName() {
      return "`AnswerMarkInfo`";
    }

    /**
     * Writes a generated row id back into the model, narrowing the Number with longValue().
     */
    @Override
    public final void updateAutoIncrement(AnswerMarkInfo model, Number id) {
      model.setPrimaryId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(AnswerMarkInfo model) {
      return model.getPrimaryId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
      return "primary_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
      return AnswerMarkInfo_Table.getAllColumnProperties();
    }

    /**
     * Omits primary_id so the AUTOINCREMENT column receives a fresh value. Null strings are
     * written with putNull rather than skipped, so every column key is present and a null clears
     * the stored value.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, AnswerMarkInfo model) {

            if (model.getQuestionId() != null) {
          values.put(AnswerMarkInfo_Table.question_id.getCursorKey(), model.getQuestionId());
        } else {
          values.putNull(AnswerMarkInfo_Table.question_id.getCursorKey());
        }
            if (model.getExamId() != null) {
          values.put(AnswerMarkInfo_Table.exam_id.getCursorKey(), model.getExamId());
        } else {
          values.putNull(AnswerMarkInfo_Table.exam_id.getCursorKey());
        }
            if (model.getSessionId() != null) {
          values.put(AnswerMarkInfo_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
          values.putNull(AnswerMarkInfo_Table.session_id.getCursorKey());
        }
            if (model.getUserId() != null) {
          values.put(AnswerMarkInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
          values.putNull(AnswerMarkInfo_Table.user_id.getCursorKey());
        }
        // mark has no null branch and is always written as 1 or 0.
        values.put(AnswerMarkInfo_Table.mark.getCursorKey(), model.getMark() ? 1 : 0);
      }

    @Override
    public final void bindToContentValues(ContentValues values, AnswerMarkInfo model) {
      // primary_id is put first and the five insert columns follow, giving all six keys.
      values.put(AnswerMarkInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
      bindToInsertValues(values, model);
    }

    /**
     * Binds the five non-key columns at positions start+1 through start+5. With start 0 they fill
     * placeholders 1 to 5 of getInsertStatementQuery; with start 1, which bindToStatement passes,
     * they fill 2 to 6 after primary_id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AnswerMarkInfo model, int start) {
            if (model.getQuestionId() != null) {
          statement.bindString(start + 1, model.getQuestionId());
        } else {
          statement.bindNull(start + 1);
        }
            if (model.getExamId() != null) {
          statement.bindString(start + 2, model.getExamId());
        } else {
          statement.bindNull(start + 2);
        }
            if (model.getSessionId() != null) {
          statement.bindString(start + 3, model.getSessionId());
        } else {
          statement.bindNull(start + 3);
        }
            if (model.getUserId() != null) {
          statement.bindString(start + 4, model.getUserId());
        } else {
          statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.getMark() ? 1L : 0L);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AnswerMarkInfo model) {
      statement.bindLong(1, model.getPrimaryId());
      bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
      return "INSERT INTO `AnswerMarkInfo`(`question_id`,`exam_id`,`session_id`,`user_id`,`mark`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
      return "INSERT INTO `AnswerMarkInfo`(`primary_id`,`question_id`,`exam_id`,`session_id`,`user_id`,`mark`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
      // Statements bind by position, so the column order here, in both insert queries and in the
      // bind methods must agree.
      return "CREATE TABLE IF NOT EXISTS `AnswerMarkInfo`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`question_id` TEXT,`exam_id` TEXT,`session_id` TEXT,`user_id` TEXT,`mark` INTEGER);";
    }

    /**
     * Looks each column up by name, so a cursor with extra columns or a different order still
     * loads. A missing column or SQL NULL resets the field to a default (0 for primary_id, null
     * for the strings, false for mark) instead of keeping the model's earlier value.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, AnswerMarkInfo model) {
                        int indexprimary_id = cursor.getColumnIndex("primary_id");
          if (indexprimary_id != -1 && !cursor.isNull(indexprimary_id)) {
          model.setPrimaryId(cursor.getLong(indexprimary_id));
        } else {
          model.setPrimaryId(0);
        }
        int indexquestion_id = cursor.getColumnIndex("question_id");
          if (indexquestion_id != -1 && !cursor.isNull(indexquestion_id)) {
          model.setQuestionId(cursor.getString(indexquestion_id));
        } else {
          model.setQuestionId(null);
        }
        int indexexam_id = cursor.getColumnIndex("exam_id");
          if (indexexam_id != -1 && !cursor.isNull(indexexam_id)) {
          model.setExamId(cursor.getString(indexexam_id));
        } else {
          model.setExamId(null);
        }
        int indexsession_id = cursor.getColumnIndex("session_id");
          if (indexsession_id != -1 && !cursor.isNull(indexsession_id)) {
          model.setSessionId(cursor.getString(indexsession_id));
        } else {
          model.setSessionId(null);
        }
        int indexuser_id = cursor.getColumnIndex("user_id");
          if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
          model.setUserId(cursor.getString(indexuser_id));
        } else {
          model.setUserId(null);
        }
        int indexmark = cursor.getColumnIndex("mark");
        if (indexmark != -1 && !cursor.isNull(indexmark))
        {
          // Only exactly 1 reads as true; a stored 2 or -1 loads as false.
          model.setMark(cursor.getInt(indexmark) == 1);
        }
        else
        {
          model.setMark(false);
        }
    }

    /**
     * A primary id of 0 or less counts as unsaved and returns false without a query. Otherwise it
     * counts the rows with that id: for id 7, the model exists only if a row with primary_id 7 is
     * found.
     */
    @Override
    public final boolean exists(AnswerMarkInfo model, DatabaseWrapper wrapper) {
      return model.getPrimaryId() > 0
          && new Select(Method.count()).from(AnswerMarkInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Rows are identified by primary_id alone. The question, exam, session and user ids are not
     * part of the key, so several rows may repeat the same combination.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(AnswerMarkInfo model) {
      ConditionGroup clause = ConditionGroup.clause();
      clause.and(AnswerMarkInfo_Table.primary_id.eq(model.getPrimaryId()));
      return clause;
    }

    @Override
    public final AnswerMarkInfo newInstance() {
      return new AnswerMarkInfo();
    }

  @Override
  public final BaseProperty getProperty(String name) {
    return AnswerMarkInfo_Table.getProperty(name);
  }
}
