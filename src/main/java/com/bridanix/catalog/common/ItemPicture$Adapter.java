/*
 * Moves ItemPicture objects between the model and the ItemPicture table for DBFlow's ModelAdapter
 * machinery. The bind methods flatten a model into statement arguments or ContentValues,
 * loadFromCursor rebuilds one from a row, and the where builders and exists locate a row by id.
 * The item relation is stored as the linked Item's sku text, so reading it back runs a separate
 * Item query for each row. The id column is also the caching key, so cached pictures are looked up
 * by the same value that identifies the row.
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

/**
 * Maps ItemPicture rows to and from the model. A catalogue id is bound from the model on insert;
 * a new picture (id 0) gets one from the table, written back by updateAutoIncrement.
 */
public final class ItemPicture$Adapter extends ModelAdapter<ItemPicture> {

  @Override
  public final Class<ItemPicture> getModelClass() {
    return ItemPicture.class;
  }

  @Override
  public final String getTableName() {
    return "ItemPicture";
  }

  @Override
  public boolean hasCachingId() {
    return true;
  }

  @Override
  public Object getCachingId(ItemPicture model) {
    return model.id;
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
	  return cursor.getLong(index);
  }

  @Override
  public String getCachingColumnName() {
    return "id";
  }

  @Override
  public String getCreationQuery() {
    // %1s is a plain string conversion with width 1, so it takes the single argument, the Item
    // table's name, as the foreign key target. id is an INTEGER PRIMARY KEY without AUTOINCREMENT,
    // so SQLite fills it with a fresh rowid when it is inserted as NULL.
    return String.format("CREATE TABLE IF NOT EXISTS `ItemPicture`(`id` INTEGER, `position` INTEGER, `picture` TEXT,  `item` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`item`) REFERENCES `%1s` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(Item.class));
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, ItemPicture model) {
    // Positions 1 to 4 follow the column order of getInsertStatementQuery; changing either side
    // alone misaligns every value. An id of 0 goes in as NULL so the table picks the id.
    if (model.id != 0) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    statement.bindLong(2, model.position);
    if (model.picture != null) {
      statement.bindString(3, model.picture);
    } else {
      statement.bindNull(3);
    }
    // Only the sku is kept, and a missing Item and an Item without a sku both store NULL.
    if (model.item != null) {
      if (model.item.sku != null) {
        statement.bindString(4, model.item.sku);
      } else {
        statement.bindNull(4);
      }
    } else {
      statement.bindNull(4);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ItemPicture model) {
    contentValues.put("id", model.id);
    contentValues.put("position", model.position);
    if (model.picture != null) {
      contentValues.put("picture", model.picture);
    } else {
      contentValues.putNull("picture");
    }
    if (model.item != null) {
      if (model.item.sku != null) {
        contentValues.put("item", model.item.sku);
      } else {
        contentValues.putNull("item");
      }
    } else {
      contentValues.putNull("item");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ItemPicture model) {
    contentValues.put("id", model.id);
    contentValues.put("position", model.position);
    if (model.picture != null) {
      contentValues.put("picture", model.picture);
    } else {
      contentValues.putNull("picture");
    }
    if (model.item != null) {
      if (model.item.sku != null) {
        contentValues.put("item", model.item.sku);
      } else {
        contentValues.putNull("item");
      }
    } else {
      contentValues.putNull("item");
    }
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ItemPicture model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      model.id = cursor.getLong(index_id);
    }
    int index_position = cursor.getColumnIndex("position");
    if(index_position != -1) {
      model.position = cursor.getInt(index_position);
    }
    int index_picture = cursor.getColumnIndex("picture");
    if(index_picture != -1) {
      if (cursor.isNull(index_picture)) {
        model.picture = null;
      } else {
        model.picture = cursor.getString(index_picture);
      }
    }
    int index_item = cursor.getColumnIndex("item");
    // A NULL or absent item column leaves model.item as it was rather than clearing it. Otherwise
    // the sku drives one extra Item query for every loaded row.
    if(index_item != -1 && !cursor.isNull(index_item)) {
		  model.item = new Select().from(Item.class).where()
				  .and(Condition.column("sku")
				  .is(cursor.getString(index_item)))
				  .querySingle();
    }
  }

  @Override
  public final void updateAutoIncrement(ItemPicture model, long id) {
    model.id = id;
  }

  @Override
  public final boolean exists(ItemPicture model) {
    // This checks the table instead of testing id > 0, because a catalogue id comes from the model
    // rather than from autoincrement.
    return new Select().from(ItemPicture.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Matches on id alone, so a model with id 0 looks for a row whose id is 0.
   */
  @Override
  public final ConditionQueryBuilder<ItemPicture> getPrimaryModelWhere(ItemPicture model) {
		  return new ConditionQueryBuilder<ItemPicture>(ItemPicture.class,
				  Condition.column("id").is(model.id)
				  );
  }

  @Override
  public final ConditionQueryBuilder<ItemPicture> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ItemPicture>(ItemPicture.class,
		Condition.column("id").is("?")
		);
  }

  @Override
  protected final String getInsertStatementQuery() {
        // SQLite column names ignore case, so `ID`, `POSITION` and `PICTURE` name the same columns
        // as the lowercase ones in the table.
        return "INSERT INTO `ItemPicture` (`ID`, `POSITION`, `PICTURE`, `item`) VALUES (?, ?, ?, ?)";
  }

  @Override
  public final ItemPicture newInstance() {
    return new ItemPicture();
  }
}
