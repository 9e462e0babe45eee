package com.bradano.catalog_b2c.favorites.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps Favorite to the single-column Favorite table. Every method reads or writes only id.
 */
public final class Favorite$Adapter extends ModelAdapter<Favorite> {
    /**
     * @return The {@link Class} that this adapter uses.
     */
    @Override
    public Class<Favorite> getModelClass() {
        return Favorite.class;
    }

    /**
     * Binds the {@link Favorite} id to the first question mark of the statement.
     *
     * @param sqLiteStatement the statement to bind
     * @param model           the Model object
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, Favorite model) {
        // Index 1 because statement parameters are 1-based and id is the only placeholder in the
        // insert query.
        if (model.id != null) {
            sqLiteStatement.bindString(1, model.id);
        } else {
            sqLiteStatement.bindNull(1);
        }
    }

    /**
     * Binds the {@link Favorite} id into the {@link ContentValues}.
     *
     * @param contentValues The {@link ContentValues} that is prepared for insert/update statements.
     * @param model         The model to bind.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Favorite model) {
        // A null id is written as an explicit NULL, so the id key is always present in the values.
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }
    }

    /**
     * Binds the {@link Favorite} id into the {@link ContentValues} used for insertion.
     *
     * @param contentValues The {@link ContentValues} that is prepared for insert statements.
     * @param model         The model to bind.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, Favorite model) {
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }
    }

    /**
     * Returns the conditions to match an instance of {@link Favorite} as a unique entry in the database.
     *
     * @param model The model to check.
     * @return The {@link ConditionQueryBuilder} matching the id of this {@link Favorite}.
     */
    @Override
    public ConditionQueryBuilder<Favorite> getPrimaryModelWhere(Favorite model) {
        // Matches on id alone, since it is the only primary key column.
        return new ConditionQueryBuilder<>(Favorite.class,
                Condition.column("id").is(model.id));
    }

    /**
     * @return A new instance of the {@link Favorite} class.
     */
    @Override
    public final Favorite newInstance() {
        return new Favorite();
    }

    /**
     * @return The CREATE TABLE query.
     */
    @Override
    public String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing database without error.
        return "CREATE TABLE IF NOT EXISTS `Favorite`(`id` TEXT, PRIMARY KEY(`id`));";
    }

    /**
     * @return the insert SQLiteStatement query string.
     */
    @Override
    protected final String getInsertStatementQuery() {
        // SQLite column names are case-insensitive, so `ID` refers to the `id` column.
        return "INSERT INTO `Favorite` (`ID`) VALUES (?)";
    }

    /**
     * @return The table name
     */
    @Override
    public String getTableName() {
        return "Favorite";
    }

    /**
     * The {@link ConditionQueryBuilder} representing the primary key that's useful for an {@link SQLiteStatement}.
     *
     * @return The SQLiteStatement-enabled query for where primary keys.
     */
    @Override
    public ConditionQueryBuilder<Favorite> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(Favorite.class, Condition.column("id").is("?"));
    }

    /**
     * @return true, as {@link Favorite} is cached by its id.
     */
    @Override
    public boolean hasCachingId() {
        // The id doubles as the cache key. getCachingColumnName names the same column.
        return true;
    }

    /**
     * Returns the caching id of the {@link Favorite}.
     *
     * @param model The model to get from. Cannot be null.
     * @return The value for this pk.
     */
    @Override
    public Object getCachingId(Favorite model) {
        return model.id;
    }

    /**
     * Returns the caching id stored in the {@link Cursor}.
     *
     * @param cursor  The cursor to get from
     * @param columnIndex The index to get the value from
     * @return The value for this pk.
     */
    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int columnIndex) {
        // The caller supplies the id column's index, and the value is read as text to match the
        // TEXT column.
        return cursor.getString(columnIndex);
    }

    /**
     * Tells if the object of this {@link Favorite} class exists in the database.
     *
     * @param model The model to check.
     * @return True if exists, false otherwise.
     */
    @Override
    public boolean exists(Favorite model) {
        // Issues a query on every call, matching on id only.
        return new Select()
                .from(Favorite.class)
                .where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Loads a specific value from the {@link Cursor} into the {@link Favorite}.
     *
     * @param cursor The cursor to get the data from.
     * @param model  The model to store.
     */
    @Override
    public void loadFromCursor(Cursor cursor, Favorite model) {
        // If the cursor has no id column, model.id is left unchanged. A NULL value sets it to
        // null.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {
                model.id = null;
            } else {
                model.id = cursor.getString(index_id);
            }
        }
    }

    /**
     * @return The caching column name of the table for the {@link Favorite}.
     */
    @Override
    public String getCachingColumnName() {
        return "id";
    }
}
