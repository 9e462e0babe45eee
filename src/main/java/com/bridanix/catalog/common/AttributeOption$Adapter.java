/*
 * Maps AttributeOption models to the `AttributeOption` table, keyed by `id`, whose `parent` column
 * holds the code of the owning Attribute. Writing stores only that code, but reading runs one
 * extra query per row to load the parent Attribute by code, so loading many options costs one
 * lookup each. The bind methods, the insert query and the creation query share the column order
 * id, label, image, position, parent.
 */
package com.bridanix.catalog.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class AttributeOption$Adapter
  extends ModelAdapter<AttributeOption>
{
  public Class<AttributeOption> getModelClass()
  {
    return AttributeOption.class;
  }
  
  /**
   * position is a primitive int and is always bound. parent is reduced to its code, and both a
   * missing parent and a parent without a code are stored as NULL; the early return skips the code
   * check once parent is known to be null.
   */
  public void bindToStatement(SQLiteStatement statement, AttributeOption option)
  {
    if (option.id != null) {
      statement.bindString(1, option.id);
    } else {
      statement.bindNull(1);
    }
    if (option.label != null) {
      statement.bindString(2, option.label);
    } else {
      statement.bindNull(2);
    }
    if (option.image != null) {
      statement.bindString(3, option.image);
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, option.position);
    if (option.parent == null)
    {
      statement.bindNull(5);
      return;
    }
    if (option.parent.code != null) {
      statement.bindString(5, option.parent.code);
    } else {
      statement.bindNull(5);
    }
  }
  
  public void bindToContentValues(ContentValues values, AttributeOption option)
  {
    if (option.id != null) {
      values.put("id", option.id);
    } else {
      values.putNull("id");
    }
    if (option.label != null) {
      values.put("label", option.label);
    } else {
      values.putNull("label");
    }
    if (option.image != null) {
      values.put("image", option.image);
    } else {
      values.putNull("image");
    }
    values.put("position", Integer.valueOf(option.position));
    if (option.parent == null)
    {
      values.putNull("parent");
      return;
    }
    if (option.parent.code != null) {
      values.put("parent", option.parent.code);
    } else {
      values.putNull("parent");
    }
  }
  
  /**
   * Writes the same five keys as bindToContentValues, with position boxed as an Integer.
   */
  public void bindToInsertValues(ContentValues values, AttributeOption option)
  {
    if (option.id != null) {
      values.put("id", option.id);
    } else {
      values.putNull("id");
    }
    if (option.label != null) {
      values.put("label", option.label);
    } else {
      values.putNull("label");
    }
    if (option.image != null) {
      values.put("image", option.image);
    } else {
      values.putNull("image");
    }
    values.put("position", Integer.valueOf(option.position));
    if (option.parent == null)
    {
      values.putNull("parent");
      return;
    }
    if (option.parent.code != null) {
      values.put("parent", option.parent.code);
    } else {
      values.putNull("parent");
    }
  }
  
  protected final String getInsertStatementQuery()
  {
    return "INSERT INTO `AttributeOption` (`ID`, `LABEL`, `IMAGE`, `POSITION`, `parent`) VALUES (?, ?, ?, ?, ?)";
  }
  
  public boolean exists(AttributeOption option)
  {
    return new Select().from(AttributeOption.class).where(getPrimaryModelWhere(option)).hasData();
  }
  
  public final AttributeOption newInstance()
  {
    return new AttributeOption();
  }
  
  public String getCachingColumnName()
  {
    return "id";
  }
  
  public Object getCachingId(AttributeOption option)
  {
    return option.id;
  }
  
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index)
  {
    return cursor.getString(index);
  }
  
  /**
   * A column absent from the cursor leaves its field as it was. A NULL `parent` skips the lookup,
   * and a code with no matching Attribute row makes querySingle return null.
   */
  public void loadFromCursor(Cursor cursor, AttributeOption option)
  {
    int columnIndex = cursor.getColumnIndex("id");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        option.id = null;
      } else {
        option.id = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("label");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        option.label = null;
      } else {
        option.label = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("image");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        option.image = null;
      } else {
        option.image = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("position");
    if (columnIndex != -1) {
      option.position = cursor.getInt(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("parent");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      // Runs one SELECT on Attribute for each loaded option, so a cursor of 20 options runs 20
      // extra queries.
      option.parent = new Select().from(Attribute.class).where().and(Condition.column("code").is(cursor.getString(columnIndex))).querySingle();
    }
  }
  
  public ConditionQueryBuilder<AttributeOption> getPrimaryModelWhere(AttributeOption option)
  {
    return new ConditionQueryBuilder<>(AttributeOption.class, Condition.column("id").is(option.id));
  }
  
  public ConditionQueryBuilder<AttributeOption> createPrimaryModelWhere()
  {
    return new ConditionQueryBuilder<>(AttributeOption.class, Condition.column("id").is("?"));
  }
  
  public String getCreationQuery()
  {
    // `%1s` is a plain string conversion with minimum width 1, so the single argument fills it
    // with the Attribute table name. The foreign key takes no action when the referenced attribute
    // is changed or deleted.
    return String.format("CREATE TABLE IF NOT EXISTS `AttributeOption`(`id` TEXT, `label` TEXT, `image` TEXT, `position` INTEGER,  `parent` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parent`) REFERENCES `%1s` (`code`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Attribute.class));
  }
  
  public String getTableName()
  {
    return "AttributeOption";
  }
  
  public boolean hasCachingId()
  {
    return true;
  }
}
