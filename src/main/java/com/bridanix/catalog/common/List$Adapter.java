/*
 * Maps List models to the List table, where id is an AUTOINCREMENT key chosen by SQLite. Inserts
 * bind only name and discount, after which updateAutoIncrement writes the new id back into the
 * model; updates and the where builders then rely on that id. Whether a list is new is decided
 * from the id alone, without a query.
 */
package com.bridanix.catalog.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class List$Adapter extends ModelAdapter<List> {

  @Override
  public final Class<List> getModelClass() {
    return List.class;
  }

  @Override
  public final String getTableName() {
    return "List";
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `List`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `discount` REAL);";
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, List model) {
    // Positions 1 and 2 match the NAME and DISCOUNT columns of getInsertStatementQuery; id is left
    // out so SQLite assigns it.
    if (model.name != null) {
      statement.bindString(1, model.name);
    } else {
      statement.bindNull(1);
    }
    if (model.discount != null) {
      // The Float discount is widened to double, and null is stored as NULL rather than 0.
      statement.bindDouble(2, model.discount);
    } else {
      statement.bindNull(2);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, List model) {
    // This set carries id, while the insert set omits it so AUTOINCREMENT can choose one.
    contentValues.put("id", model.id);
    if (model.name != null) {
      contentValues.put("name", model.name);
    } else {
      contentValues.putNull("name");
    }
    if (model.discount != null) {
      contentValues.put("discount", model.discount);
    } else {
      contentValues.putNull("discount");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, List model) {
    if (model.name != null) {
      contentValues.put("name", model.name);
    } else {
      contentValues.putNull("name");
    }
    if (model.discount != null) {
      contentValues.put("discount", model.discount);
    } else {
      contentValues.putNull("discount");
    }
  }

  @Override
  public final void updateAutoIncrement(List model, long id) {
    model.id = id;
  }

  @Override
  public final long getAutoIncrementingId(List model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, List model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      model.id = cursor.getLong(index_id);
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1) {
      if (cursor.isNull(index_name)) {
        model.name = null;
      } else {
        model.name = cursor.getString(index_name);
      }
    }
    int index_discount = cursor.getColumnIndex("discount");
    if(index_discount != -1) {
      if (cursor.isNull(index_discount)) {
        model.discount = null;
      } else {
        // The REAL column is read back as float, matching the Float field.
        model.discount = cursor.getFloat(index_discount);
      }
    }
  }

  @Override
  public final boolean exists(List model) {
		  // A list that has never been saved keeps id 0 and counts as new; any positive id is
		  // taken as stored, even if its row has since been deleted.
		  return model.id > 0;
  }

  @Override
  public final ConditionQueryBuilder<List> getPrimaryModelWhere(List model) {
		  return new ConditionQueryBuilder<List>(List.class,
				  Condition.column("id").is(model.id)
				  );
  }

  @Override
  public final ConditionQueryBuilder<List> createPrimaryModelWhere() {
    // Same condition as getPrimaryModelWhere, with '?' in place of the model's id.
    return new ConditionQueryBuilder<List>(List.class,
		Condition.column("id").is("?")
		);
  }

  @Override
  protected final String getInsertStatementQuery() {
        return "INSERT INTO `List` (`NAME`, `DISCOUNT`) VALUES (?, ?)";
  }

  @Override
  public final List newInstance() {
    return new List();
  }
}
