/*
 * Maps ListNewRef models to the ListNewRef table, which records an Item by its ref together with a
 * createdAt time. The id is an AUTOINCREMENT key: inserts bind only item and createdAt, and
 * updateAutoIncrement stores the key SQLite returns. Reading a row runs one extra query to turn
 * the stored ref back into an Item.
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

public final class ListNewRef$Adapter extends ModelAdapter<ListNewRef> {

  @Override
  public final Class<ListNewRef> getModelClass() {
    return ListNewRef.class;
  }

  @Override
  public final String getTableName() {
    return "ListNewRef";
  }

  @Override
  public String getCreationQuery() {
    // The single %1s, a width-1 string conversion, receives the Item table name as the foreign key
    // target.
    return String.format("CREATE TABLE IF NOT EXISTS `ListNewRef`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,  `item` TEXT, `createdAt` INTEGER, FOREIGN KEY(`item`) REFERENCES `%1s` (`ref`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(Item.class));
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, ListNewRef model) {
    // Positions 1 and 2 match `item` and `CREATEDAT` in getInsertStatementQuery; a missing Item or
    // a missing ref is stored as NULL.
    if (model.item != null) {
      if (model.item.ref != null) {
        statement.bindString(1, model.item.ref);
      } else {
        statement.bindNull(1);
      }
    } else {
      statement.bindNull(1);
    }
    statement.bindLong(2, model.createdAt);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ListNewRef model) {
    // This update set carries id, while bindToInsertValues leaves it out for AUTOINCREMENT to
    // fill.
    contentValues.put("id", model.id);
    if (model.item != null) {
      if (model.item.ref != null) {
        contentValues.put("item", model.item.ref);
      } else {
        contentValues.putNull("item");
      }
    } else {
      contentValues.putNull("item");
    }
    contentValues.put("createdAt", model.createdAt);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ListNewRef model) {
    if (model.item != null) {
      if (model.item.ref != null) {
        contentValues.put("item", model.item.ref);
      } else {
        contentValues.putNull("item");
      }
    } else {
      contentValues.putNull("item");
    }
    contentValues.put("createdAt", model.createdAt);
  }

  @Override
  public final void updateAutoIncrement(ListNewRef model, long id) {
    model.id = id;
  }

  @Override
  public final long getAutoIncrementingId(ListNewRef model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ListNewRef model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      model.id = cursor.getLong(index_id);
    }
    int index_item = cursor.getColumnIndex("item");
    // A NULL or absent item column leaves model.item unchanged; otherwise the Item whose ref
    // matches is fetched.
    if(index_item != -1 && !cursor.isNull(index_item)) {
		  model.item = new Select().from(Item.class).where()
			  .and(Condition.column("ref")
			  .is(cursor.getString(index_item)))
			  .querySingle();
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1) {
      // createdAt is read as a long, the same millisecond value that was bound.
      model.createdAt = cursor.getLong(index_createdAt);
    }
  }

  @Override
  public final boolean exists(ListNewRef model) {
		  // Decided from id alone: the default 0 means never inserted, and any positive value
		  // means stored.
		  return model.id > 0;
  }

  @Override
  public final ConditionQueryBuilder<ListNewRef> getPrimaryModelWhere(ListNewRef model) {
		  return new ConditionQueryBuilder<ListNewRef>(ListNewRef.class,
				  Condition.column("id").is(model.id)
				  );
  }

  @Override
  public final ConditionQueryBuilder<ListNewRef> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ListNewRef>(ListNewRef.class,
		Condition.column("id").is("?")
		);
  }

  @Override
  protected final String getInsertStatementQuery() {
        // SQLite ignores case in column names, so `CREATEDAT` matches createdAt.
        return "INSERT INTO `ListNewRef` (`item`, `CREATEDAT`) VALUES (?, ?)";
  }

  @Override
  public final ListNewRef newInstance() {
    return new ListNewRef();
  }
}
