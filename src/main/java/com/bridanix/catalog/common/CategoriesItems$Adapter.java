/*
 * Maps CategoriesItems link rows to the `CategoriesItems` table, which joins a Category to an Item
 * by sku and keeps a second Category reference in `position`. Writing stores only the keys of the
 * linked models, while loadFromCursor runs up to three extra queries per row to rebuild them. The
 * id is an autoincrement key: the insert path passes NULL for a zero id, and updateAutoIncrement
 * stores the id the database assigns.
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

public final class CategoriesItems$Adapter
  extends ModelAdapter<CategoriesItems>
{
  public Class<CategoriesItems> getModelClass()
  {
    return CategoriesItems.class;
  }
  
  public void bindToStatement(SQLiteStatement statement, CategoriesItems items)
  {
    // A new link row (id 0) gets its id from the table, written back by updateAutoIncrement.
    if (items.id != 0) {
      statement.bindLong(1, items.id);
    } else {
      statement.bindNull(1);
    }
    // category and position are stored by their numeric id and item by its sku; a missing model,
    // or an item without a sku, becomes NULL.
    if (items.category != null) {
      statement.bindLong(2, items.category.id);
    } else {
      statement.bindNull(2);
    }
    if (items.item != null)
    {
      if (items.item.sku != null) {
        statement.bindString(3, items.item.sku);
      } else {
        statement.bindNull(3);
      }
    }
    else {
      statement.bindNull(3);
    }
    if (items.position != null)
    {
      statement.bindLong(4, items.position.id);
      return;
    }
    statement.bindNull(4);
  }
  
  /**
   * Unlike bindToStatement, this writes the id even when it is 0, so the map always holds the
   * current id value.
   */
  public void bindToContentValues(ContentValues values, CategoriesItems items)
  {
    values.put("id", Long.valueOf(items.id));
    if (items.category != null) {
      values.put("category", Long.valueOf(items.category.id));
    } else {
      values.putNull("category");
    }
    if (items.item != null)
    {
      if (items.item.sku != null) {
        values.put("item", items.item.sku);
      } else {
        values.putNull("item");
      }
    }
    else {
      values.putNull("item");
    }
    if (items.position != null)
    {
      values.put("position", Long.valueOf(items.position.id));
      return;
    }
    values.putNull("position");
  }
  
  public void bindToInsertValues(ContentValues values, CategoriesItems items)
  {
    values.put("id", Long.valueOf(items.id));
    if (items.category != null) {
      values.put("category", Long.valueOf(items.category.id));
    } else {
      values.putNull("category");
    }
    if (items.item != null)
    {
      if (items.item.sku != null) {
        values.put("item", items.item.sku);
      } else {
        values.putNull("item");
      }
    }
    else {
      values.putNull("item");
    }
    if (items.position != null)
    {
      values.put("position", Long.valueOf(items.position.id));
      return;
    }
    values.putNull("position");
  }
  
  protected final String getInsertStatementQuery()
  {
    return "INSERT INTO `CategoriesItems` (`ID`, `category`, `item`, `position`) VALUES (?, ?, ?, ?)";
  }
  
  /**
   * Stores the row id produced by the insert, so later primary-key conditions, exists checks and
   * cache keys use the stored key instead of 0.
   */
  public void updateAutoIncrement(CategoriesItems items, long id)
  {
    items.id = id;
  }
  
  public boolean exists(CategoriesItems items)
  {
    return new Select().from(CategoriesItems.class).where(getPrimaryModelWhere(items)).hasData();
  }
  
  public final CategoriesItems newInstance()
  {
    return new CategoriesItems();
  }
  
  public String getCachingColumnName()
  {
    return "id";
  }
  
  /**
   * Boxed as a Long to match getCachingIdFromCursorIndex, which reads the id column with getLong,
   * so keys from models and from rows compare equal.
   */
  public Object getCachingId(CategoriesItems items)
  {
    return Long.valueOf(items.id);
  }
  
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index)
  {
    return Long.valueOf(cursor.getLong(index));
  }
  
  /**
   * Each non-NULL foreign column triggers its own SELECT, so a row with category, item and
   * position all set costs three extra queries. A key with no matching row leaves querySingle's
   * null in the field.
   */
  public void loadFromCursor(Cursor cursor, CategoriesItems items)
  {
    int columnIndex = cursor.getColumnIndex("id");
    if (columnIndex != -1) {
      items.id = cursor.getLong(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("category");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      items.category = new Select().from(Category.class).where().and(Condition.column("id").is(Long.valueOf(cursor.getLong(columnIndex)))).querySingle();
    }
    columnIndex = cursor.getColumnIndex("item");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      items.item = new Select().from(Item.class).where().and(Condition.column("sku").is(cursor.getString(columnIndex))).querySingle();
    }
    columnIndex = cursor.getColumnIndex("position");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      items.position = new Select().from(Category.class).where().and(Condition.column("id").is(Long.valueOf(cursor.getLong(columnIndex)))).querySingle();
    }
  }
  
  public ConditionQueryBuilder<CategoriesItems> getPrimaryModelWhere(CategoriesItems items)
  {
    return new ConditionQueryBuilder<>(CategoriesItems.class, Condition.column("id").is(items.id));
  }
  
  public ConditionQueryBuilder<CategoriesItems> createPrimaryModelWhere()
  {
    return new ConditionQueryBuilder<>(CategoriesItems.class, Condition.column("id").is("?"));
  }
  
  public String getCreationQuery()
  {
    // `%1s` is a plain string conversion with width 1, not a positional reference, so the three
    // placeholders take the three arguments in order: Category for `category`, Item for `item`,
    // and Category again for `position`.
    return String.format("CREATE TABLE IF NOT EXISTS `CategoriesItems`(`id` INTEGER,  `category` INTEGER,  `item` TEXT,  `position` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`category`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`item`) REFERENCES `%1s` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`position`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Category.class), FlowManager.getTableName(Item.class), FlowManager.getTableName(Category.class));
  }
  
  public String getTableName()
  {
    return "CategoriesItems";
  }
  
  public boolean hasCachingId()
  {
    return true;
  }
}
