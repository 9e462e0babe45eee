/*
 * DBFlow model adapter for Category: it creates the table, copies the five fields into insert
 * statements and ContentValues, reads them back from cursors, and builds the where clause on id
 * that exists and DBFlow's update and delete use. id is also the key of DBFlow's model cache.
 */
package com.bridanix.catalog.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps Category to the Category table keyed by id. parent is stored as a plain id, not as a
 * foreign key.
 */
public final class Category$Adapter
  extends ModelAdapter<Category>
{
  public Class<Category> getModelClass()
  {
    return Category.class;
  }
  
  /**
   * Bind order follows getInsertStatementQuery: id, label, thumbnail, level, parent.
   */
  public void bindToStatement(SQLiteStatement statement, Category category)
  {
    statement.bindLong(1, category.id);
    // A null label or thumbnail is bound as SQL NULL; level and parent are primitives and are
    // always bound as numbers.
    if (category.label != null) {
      statement.bindString(2, category.label);
    } else {
      statement.bindNull(2);
    }
    if (category.thumbnail != null) {
      statement.bindString(3, category.thumbnail);
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, category.level);
    statement.bindLong(5, category.parent);
  }
  
  public void bindToContentValues(ContentValues values, Category category)
  {
    // Keys are the lower-case column names of the creation query.
    values.put("id", Long.valueOf(category.id));
    if (category.label != null) {
      values.put("label", category.label);
    } else {
      values.putNull("label");
    }
    if (category.thumbnail != null) {
      values.put("thumbnail", category.thumbnail);
    } else {
      values.putNull("thumbnail");
    }
    values.put("level", Integer.valueOf(category.level));
    values.put("parent", Long.valueOf(category.parent));
  }
  
  public void bindToInsertValues(ContentValues values, Category category)
  {
    // Fills the same five values as bindToContentValues, id included, so an insert carries an
    // explicit id.
    values.put("id", Long.valueOf(category.id));
    if (category.label != null) {
      values.put("label", category.label);
    } else {
      values.putNull("label");
    }
    if (category.thumbnail != null) {
      values.put("thumbnail", category.thumbnail);
    } else {
      values.putNull("thumbnail");
    }
    values.put("level", Integer.valueOf(category.level));
    values.put("parent", Long.valueOf(category.parent));
  }
  
  protected final String getInsertStatementQuery()
  {
    // The upper-case names match the lower-case columns because SQLite column names are
    // case-insensitive.
    return "INSERT INTO `Category` (`ID`, `LABEL`, `THUMBNAIL`, `LEVEL`, `PARENT`) VALUES (?, ?, ?, ?, ?)";
  }
  
  public boolean exists(Category category)
  {
    // hasData runs a query for a row with this category's id.
    return new Select().from(Category.class).where(getPrimaryModelWhere(category)).hasData();
  }
  
  public final Category newInstance()
  {
    return new Category();
  }
  
  public String getCachingColumnName()
  {
    // The same column as the primary key, so cached models are looked up by id.
    return "id";
  }
  
  public Object getCachingId(Category category)
  {
    return Long.valueOf(category.id);
  }
  
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index)
  {
    // Reads the id column at the given index of the current cursor row.
    return Long.valueOf(cursor.getLong(index));
  }
  
  /**
   * A NULL level or parent reads as 0, so a root may store either 0 or NULL as its parent.
   */
  public void loadFromCursor(Cursor cursor, Category category)
  {
    int columnIndex = cursor.getColumnIndex("id");
    // A column missing from the cursor (index -1) leaves the field as it was, so partial
    // projections load without error.
    if (columnIndex != -1) {
      category.id = cursor.getLong(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("label");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        category.label = null;
      } else {
        category.label = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("thumbnail");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        category.thumbnail = null;
      } else {
        category.thumbnail = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("level");
    if (columnIndex != -1) {
      category.level = cursor.getInt(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("parent");
    if (columnIndex != -1) {
      category.parent = cursor.getLong(columnIndex);
    }
  }
  
  public ConditionQueryBuilder<Category> getPrimaryModelWhere(Category category)
  {
    // Matches the single row whose id equals this category's.
    return new ConditionQueryBuilder<>(Category.class, Condition.column("id").is(Long.valueOf(category.id)));
  }
  
  public ConditionQueryBuilder<Category> createPrimaryModelWhere()
  {
    // The same condition with a ? placeholder in place of a concrete id.
    return new ConditionQueryBuilder<>(Category.class, Condition.column("id").is("?"));
  }
  
  public String getCreationQuery()
  {
    // IF NOT EXISTS makes creation a no-op when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `Category`(`id` INTEGER, `label` TEXT, `thumbnail` TEXT, `level` INTEGER, `parent` INTEGER, PRIMARY KEY(`id`));";
  }
  
  public String getTableName()
  {
    return "Category";
  }
  
  public boolean hasCachingId()
  {
    return true;
  }
}
