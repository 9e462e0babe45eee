// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): the base of
// every generated $Adapter. The writes run on the database FlowManager gives the model class.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T extends Model> {
    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract String getCreationQuery();

    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model);

    public abstract ConditionQueryBuilder<T> getPrimaryModelWhere(T model);

    public abstract ConditionQueryBuilder<T> createPrimaryModelWhere();

    // Overridden by the adapters of cached tables; the stand-in keeps no model cache.
    public boolean hasCachingId() {
        return false;
    }

    public String getCachingColumnName() {
        return null;
    }

    public Object getCachingId(T model) {
        return null;
    }

    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return null;
    }

    // Overridden by the adapters of AUTOINCREMENT tables.
    public void updateAutoIncrement(T model, long id) {
    }

    public long getAutoIncrementingId(T model) {
        return 0;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public void save(T model) {
        if (exists(model)) {
            update(model);
        } else {
            insert(model);
        }
    }

    public void insert(T model) {
        SQLiteStatement statement = database().compileStatement(getInsertStatementQuery());
        try {
            bindToStatement(statement, model);
            updateAutoIncrement(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    /**
     * Inserts the model when no row was changed, e.g. for a model not saved yet.
     */
    public void update(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        String where = whereSql(model, args);
        if (database().update(getTableName(), values, where, args.toArray(new String[0])) == 0) {
            insert(model);
        }
    }

    public void delete(T model) {
        List<String> args = new ArrayList<>();
        database().delete(getTableName(), whereSql(model, args), args.toArray(new String[0]));
    }

    /**
     * Loads the cursor's rows (only the first when single is set) and closes the cursor.
     */
    public List<T> load(Cursor cursor, boolean single) {
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = newInstance();
                loadFromCursor(cursor, model);
                models.add(model);
                if (single) {
                    break;
                }
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String whereSql(T model, List<String> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryModelWhere(model).appendConditionToQuery(where, args);
        return where.toString();
    }

    private SQLiteDatabase database() {
        return FlowManager.getDatabaseForTable(getModelClass());
    }
}
