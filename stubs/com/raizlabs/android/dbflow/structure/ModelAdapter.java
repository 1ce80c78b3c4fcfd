package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 3's table adapter, which the generated adapters fill in. save() updates the
 * row when the model exists (by its primary condition), else inserts it with the insert
 * statement and writes the new row id back.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition mDatabaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        mDatabaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String name);

    /**
     * Unlike DBFlow 3's saver, an update that matches no row is not followed by an insert, and no
     * model-change notice is sent.
     */
    public void save(T model) {
        DatabaseWrapper db = mDatabaseDefinition.getWritableDatabase();
        if (exists(model, db)) {
            ContentValues values = new ContentValues();
            bindToContentValues(values, model);
            StringBuilder where = new StringBuilder();
            List<Object> args = new ArrayList<>();
            getPrimaryConditionClause(model).appendConditionToQuery(where, args);
            db.update(getTableName(), values, where.toString(), DatabaseWrapper.toStrings(args));
        } else {
            DatabaseStatement statement = db.compileStatement(getInsertStatementQuery());
            try {
                bindToInsertStatement(statement, model, 0);
                // The id is written back even when executeInsert gives -1, whereas DBFlow 3 writes
                // it back only after an insert succeeds.
                updateAutoIncrement(model, statement.executeInsert());
            } finally {
                statement.close();
            }
        }
    }
}
