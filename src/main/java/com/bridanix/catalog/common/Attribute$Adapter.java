/*
 * Maps Attribute models to and from the `Attribute` SQLite table for the DBFlow framework. The
 * bind methods copy the three string fields into a prepared INSERT or a ContentValues map, and
 * loadFromCursor copies a result row back. The where builders and exists look rows up by `code`,
 * the primary key. The creation query, the insert query and the statement bindings must all keep
 * the same column order: code, label, typeName.
 */
package com.bridanix.catalog.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Attribute$Adapter
  extends ModelAdapter<Attribute>
{
  public Class<Attribute> getModelClass()
  {
    return Attribute.class;
  }
  
  /**
   * Positions 1 to 3 follow the column order of getInsertStatementQuery; a null field is bound as
   * SQL NULL rather than skipped, so every placeholder always gets a value.
   */
  public void bindToStatement(SQLiteStatement statement, Attribute attribute)
  {
    if (attribute.code != null) {
      statement.bindString(1, attribute.code);
    } else {
      statement.bindNull(1);
    }
    if (attribute.label != null) {
      statement.bindString(2, attribute.label);
    } else {
      statement.bindNull(2);
    }
    if (attribute.typeName != null) {
      statement.bindString(3, attribute.typeName);
    } else {
      statement.bindNull(3);
    }
  }
  
  public void bindToContentValues(ContentValues values, Attribute attribute)
  {
    if (attribute.code != null) {
      values.put("code", attribute.code);
    } else {
      values.putNull("code");
    }
    if (attribute.label != null) {
      values.put("label", attribute.label);
    } else {
      values.putNull("label");
    }
    if (attribute.typeName != null) {
      values.put("typeName", attribute.typeName);
    } else {
      values.putNull("typeName");
    }
  }
  
  /**
   * Same mapping as bindToContentValues: the map always carries all three keys, with null fields
   * written as explicit NULLs.
   */
  public void bindToInsertValues(ContentValues values, Attribute attribute)
  {
    if (attribute.code != null) {
      values.put("code", attribute.code);
    } else {
      values.putNull("code");
    }
    if (attribute.label != null) {
      values.put("label", attribute.label);
    } else {
      values.putNull("label");
    }
    if (attribute.typeName != null) {
      values.put("typeName", attribute.typeName);
    } else {
      values.putNull("typeName");
    }
  }
  
  protected final String getInsertStatementQuery()
  {
    return "INSERT INTO `Attribute` (`CODE`, `LABEL`, `TYPENAME`) VALUES (?, ?, ?)";
  }
  
  /**
   * Runs a SELECT filtered by getPrimaryModelWhere and returns true when any row has this
   * attribute's code.
   */
  public boolean exists(Attribute attribute)
  {
    return new Select().from(Attribute.class).where(getPrimaryModelWhere(attribute)).hasData();
  }
  
  public final Attribute newInstance()
  {
    return new Attribute();
  }
  
  public String getCachingColumnName()
  {
    return "code";
  }
  
  /**
   * The cache key is the primary key string, which getCachingIdFromCursorIndex also reads back as
   * a string, so keys from models and from rows compare equal.
   */
  public Object getCachingId(Attribute attribute)
  {
    return attribute.code;
  }
  
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index)
  {
    return cursor.getString(index);
  }
  
  /**
   * A column missing from the cursor (index -1) leaves its field untouched, so a query that
   * returns only some columns fills only those fields; a SQL NULL sets the field to null.
   */
  public void loadFromCursor(Cursor cursor, Attribute attribute)
  {
    int columnIndex = cursor.getColumnIndex("code");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        attribute.code = null;
      } else {
        attribute.code = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("label");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        attribute.label = null;
      } else {
        attribute.label = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("typeName");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        attribute.typeName = null;
      } else {
        attribute.typeName = cursor.getString(columnIndex);
      }
    }
  }
  
  public ConditionQueryBuilder<Attribute> getPrimaryModelWhere(Attribute attribute)
  {
    return new ConditionQueryBuilder<>(Attribute.class, Condition.column("code").is(attribute.code));
  }
  
  public ConditionQueryBuilder<Attribute> createPrimaryModelWhere()
  {
    return new ConditionQueryBuilder<>(Attribute.class, Condition.column("code").is("?"));
  }
  
  /**
   * `code` is the only key column, and IF NOT EXISTS makes a repeated creation call do nothing on
   * an existing table.
   */
  public String getCreationQuery()
  {
    return "CREATE TABLE IF NOT EXISTS `Attribute`(`code` TEXT, `label` TEXT, `typeName` TEXT, PRIMARY KEY(`code`));";
  }
  
  public String getTableName()
  {
    return "Attribute";
  }
  
  public boolean hasCachingId()
  {
    return true;
  }
}
