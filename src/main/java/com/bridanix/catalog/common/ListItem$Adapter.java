/*
 * Maps ListItem models to the ListItem table, which links one List, by its id, to one Item, by the
 * Item's ref, together with a count. Inserts bind list, item and count and leave id to
 * AUTOINCREMENT, and updateAutoIncrement copies the new key back into the model. Loading a row
 * rebuilds both links with their own queries, so each loaded ListItem costs two extra lookups.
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

public final class ListItem$Adapter extends ModelAdapter<ListItem> {

  @Override
  public final Class<ListItem> getModelClass() {
    return ListItem.class;
  }

  @Override
  public final String getTableName() {
    return "ListItem";
  }

  @Override
  public String getCreationQuery() {
    // %1s is a width-1 string conversion, not an indexed one, so the two placeholders take the
    // arguments in order: the List table name for `list`, then the Item table name for `item`.
    return String.format("CREATE TABLE IF NOT EXISTS `ListItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,  `list` INTEGER,  `item` TEXT, `count` INTEGER, FOREIGN KEY(`list`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`item`) REFERENCES `%1s` (`ref`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(List.class), FlowManager.getTableName(Item.class));
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, ListItem model) {
    // Positions 1 to 3 follow `list`, `item`, `COUNT` in getInsertStatementQuery. Only the linked
    // List's id is stored, so a List that has not been saved yet has id 0 and binds 0, not NULL.
    if (model.list != null) {
      statement.bindLong(1, model.list.id);
    } else {
      statement.bindNull(1);
    }
    if (model.item != null) {
      // Links go through ref here, not sku as in ItemPicture; a missing Item or a missing ref
      // stores NULL.
      if (model.item.ref != null) {
        statement.bindString(2, model.item.ref);
      } else {
        statement.bindNull(2);
      }
    } else {
      statement.bindNull(2);
    }
    statement.bindLong(3, model.count);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ListItem model) {
    contentValues.put("id", model.id);
    if (model.list != null) {
      contentValues.put("list", model.list.id);
    } else {
      contentValues.putNull("list");
    }
    if (model.item != null) {
      if (model.item.ref != null) {
        contentValues.put("item", model.item.ref);
      } else {
        contentValues.putNull("item");
      }
    } else {
      contentValues.putNull("item");
    }
    contentValues.put("count", model.count);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ListItem model) {
    if (model.list != null) {
      contentValues.put("list", model.list.id);
    } else {
      contentValues.putNull("list");
    }
    if (model.item != null) {
      if (model.item.ref != null) {
        contentValues.put("item", model.item.ref);
      } else {
        contentValues.putNull("item");
      }
    } else {
      contentValues.putNull("item");
    }
    contentValues.put("count", model.count);
  }

  @Override
  public final void updateAutoIncrement(ListItem model, long id) {
    model.id = id;
  }

  @Override
  public final long getAutoIncrementingId(ListItem model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ListItem model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      model.id = cursor.getLong(index_id);
    }
    int index_list = cursor.getColumnIndex("list");
    // NULL or absent link columns leave model.list and model.item as they were; otherwise each one
    // is fetched with its own Select by key.
    if(index_list != -1 && !cursor.isNull(index_list)) {
		  model.list = new Select().from(List.class).where()
			  .and(Condition.column("id")
			  .is(cursor.getLong(index_list)))
			  .querySingle();
    }
    int index_item = cursor.getColumnIndex("item");
    if(index_item != -1 && !cursor.isNull(index_item)) {
		  model.item = new Select().from(Item.class).where()
				  .and(Condition.column("ref")
				  .is(cursor.getString(index_item)))
				  .querySingle();
    }
    int index_count = cursor.getColumnIndex("count");
    if(index_count != -1) {
      model.count = cursor.getLong(index_count);
    }
  }

  @Override
  public final boolean exists(ListItem model) {
		  // New versus stored is read from id alone, where 0 means not yet inserted.
		  return model.id > 0;
  }

  @Override
  public final ConditionQueryBuilder<ListItem> getPrimaryModelWhere(ListItem model) {
		  return new ConditionQueryBuilder<ListItem>(ListItem.class,
				  Condition.column("id").is(model.id)
				  );
  }

  @Override
  public final ConditionQueryBuilder<ListItem> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ListItem>(ListItem.class,
		Condition.column("id").is("?")
		);
  }

  @Override
  protected final String getInsertStatementQuery() {
        // SQLite ignores case in column names, so `COUNT` names the lowercase count column.
        return "INSERT INTO `ListItem` (`list`, `item`, `COUNT`) VALUES (?, ?, ?)";
  }

  @Override
  public final ListItem newInstance() {
    return new ListItem();
  }
}
