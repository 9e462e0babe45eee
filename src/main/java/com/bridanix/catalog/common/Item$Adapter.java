/*
 * Converts Item objects to and from rows of the Item SQLite table through DBFlow's ModelAdapter
 * contract. Three binders copy the same 29 fields. bindToInsertValues and bindToContentValues put
 * them into ContentValues keyed by Item$Table names. bindToStatement binds them by 1-based
 * position, in the column order of getInsertStatementQuery. loadFromCursor does the reverse,
 * reading each column by name. The sku column serves as the primary key, as the key of both where
 * clauses and as the caching id, so a row and an object are matched by sku alone. Adding a field
 * means changing the creation query, the insert query, all three binders and loadFromCursor
 * together.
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
 * Holds no fields, so every method depends only on its arguments, on Item$Table constants and on
 * the converter FlowManager returns; one instance can be reused for any number of Item objects.
 */
public final class Item$Adapter extends ModelAdapter<Item> {
  /**
   * Creates an instance of adapter for {@link Item}
   */
  public Item$Adapter() {

  }

  @Override
  public final Class<Item> getModelClass() {
    return Item.class;
  }

  /**
   * The name comes from Item$Table and has to match the table named in the creation and insert
   * queries, which spell it out literally.
   */
  @Override
  public final String getTableName() {
    return Item$Table.TABLE_NAME;
  }

  /**
   * Returning true makes DBFlow key cached Item objects by an id. getCachingColumnName,
   * getCachingIdFromCursorIndex and getCachingId all point at sku, so a cursor row and a loaded
   * model yield the same key.
   */
  @Override
  public final boolean hasCachingId() {
    return true;
  }

  @Override
  public String getCachingColumnName() {
    return Item$Table.SKU;
  }

  /**
   * The new Item has every column field null and every search position at INDEX_NOT_SET, ready for
   * loadFromCursor to fill.
   */
  @Override
  public final Item newInstance() {
    return new Item();
  }

  /**
   * Puts the literal "?" where a sku value would go, unlike getPrimaryModelWhere, which puts in
   * the sku of a given model.
   */
  @Override
  public final ConditionQueryBuilder<Item> createPrimaryModelWhere() {
    return  new ConditionQueryBuilder<Item>(Item.class, 
    Condition.column(Item$Table.SKU).is("?"));
  }

  /**
   * Selects by sku only, so exists and every other user of this clause treat two Items with equal
   * sku as the same row, whatever their other fields hold.
   */
  @Override
  public final ConditionQueryBuilder<Item> getPrimaryModelWhere(Item model) {
    return new ConditionQueryBuilder<Item>(Item.class, 
    Condition.column(Item$Table.SKU).is(model.sku));
  }

  /**
   * Column types follow the Java field types: Long, Integer and Boolean fields map to INTEGER,
   * Float fields to REAL and String fields to TEXT. IF NOT EXISTS lets the statement run without
   * error against a database that already has the table, but it never alters that table, so a
   * column added here does not reach existing databases through this query alone.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Item`(`sku` TEXT, `name` TEXT, `newFrom` INTEGER, `newTo` INTEGER, `advantages` TEXT, `ref` TEXT, `formattedRef` TEXT, `programName` TEXT, `skillLevel` INTEGER, `description` TEXT, `price` REAL, `unit` TEXT, `thumbnail` TEXT, `finishName` TEXT, `finishImage` TEXT, `overviewIntro` TEXT, `overviewItemsJson` TEXT, `technicalDetailsJson` TEXT, `url` TEXT, `configurableId` TEXT, `ean` TEXT, `packaging` TEXT, `volume` REAL, `weight` REAL, `isStockDistrib` INTEGER, `name_normalized` TEXT, `description_normalized` TEXT, `overview_normalized` TEXT, `technicalDetails_normalized` TEXT, PRIMARY KEY(`sku`));";
  }

  /**
   * Writes every column, sku included. Null fields go in through putNull rather than being left
   * out, so all 29 keys are always present and the insert always names every column.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Item model) {
    if (model.sku != null) {
      values.put(Item$Table.SKU, model.sku);
    } else {
      values.putNull(Item$Table.SKU);
    }
    if (model.name != null) {
      values.put(Item$Table.NAME, model.name);
    } else {
      values.putNull(Item$Table.NAME);
    }
    if (model.newFrom != null) {
      values.put(Item$Table.NEWFROM, model.newFrom);
    } else {
      values.putNull(Item$Table.NEWFROM);
    }
    if (model.newTo != null) {
      values.put(Item$Table.NEWTO, model.newTo);
    } else {
      values.putNull(Item$Table.NEWTO);
    }
    if (model.advantages != null) {
      values.put(Item$Table.ADVANTAGES, model.advantages);
    } else {
      values.putNull(Item$Table.ADVANTAGES);
    }
    if (model.ref != null) {
      values.put(Item$Table.REF, model.ref);
    } else {
      values.putNull(Item$Table.REF);
    }
    if (model.formattedRef != null) {
      values.put(Item$Table.FORMATTEDREF, model.formattedRef);
    } else {
      values.putNull(Item$Table.FORMATTEDREF);
    }
    if (model.programName != null) {
      values.put(Item$Table.PROGRAMNAME, model.programName);
    } else {
      values.putNull(Item$Table.PROGRAMNAME);
    }
    if (model.skillLevel != null) {
      values.put(Item$Table.SKILLLEVEL, model.skillLevel);
    } else {
      values.putNull(Item$Table.SKILLLEVEL);
    }
    if (model.description != null) {
      values.put(Item$Table.DESCRIPTION, model.description);
    } else {
      values.putNull(Item$Table.DESCRIPTION);
    }
    if (model.price != null) {
      // The Float is stored as given; SQLite keeps it in the REAL column as a double.
      values.put(Item$Table.PRICE, model.price);
    } else {
      values.putNull(Item$Table.PRICE);
    }
    if (model.unit != null) {
      values.put(Item$Table.UNIT, model.unit);
    } else {
      values.putNull(Item$Table.UNIT);
    }
    if (model.thumbnail != null) {
      values.put(Item$Table.THUMBNAIL, model.thumbnail);
    } else {
      values.putNull(Item$Table.THUMBNAIL);
    }
    if (model.finishName != null) {
      values.put(Item$Table.FINISHNAME, model.finishName);
    } else {
      values.putNull(Item$Table.FINISHNAME);
    }
    if (model.finishImage != null) {
      values.put(Item$Table.FINISHIMAGE, model.finishImage);
    } else {
      values.putNull(Item$Table.FINISHIMAGE);
    }
    if (model.overviewIntro != null) {
      values.put(Item$Table.OVERVIEWINTRO, model.overviewIntro);
    } else {
      values.putNull(Item$Table.OVERVIEWINTRO);
    }
    if (model.overviewItemsJson != null) {
      values.put(Item$Table.OVERVIEWITEMSJSON, model.overviewItemsJson);
    } else {
      values.putNull(Item$Table.OVERVIEWITEMSJSON);
    }
    if (model.technicalDetailsJson != null) {
      values.put(Item$Table.TECHNICALDETAILSJSON, model.technicalDetailsJson);
    } else {
      values.putNull(Item$Table.TECHNICALDETAILSJSON);
    }
    if (model.url != null) {
      values.put(Item$Table.URL, model.url);
    } else {
      values.putNull(Item$Table.URL);
    }
    if (model.configurableId != null) {
      values.put(Item$Table.CONFIGURABLEID, model.configurableId);
    } else {
      values.putNull(Item$Table.CONFIGURABLEID);
    }
    if (model.ean != null) {
      values.put(Item$Table.EAN, model.ean);
    } else {
      values.putNull(Item$Table.EAN);
    }
    if (model.packaging != null) {
      values.put(Item$Table.PACKAGING, model.packaging);
    } else {
      values.putNull(Item$Table.PACKAGING);
    }
    if (model.volume != null) {
      values.put(Item$Table.VOLUME, model.volume);
    } else {
      values.putNull(Item$Table.VOLUME);
    }
    if (model.weight != null) {
      values.put(Item$Table.WEIGHT, model.weight);
    } else {
      values.putNull(Item$Table.WEIGHT);
    }
    // isStockDistrib is the only field routed through a converter, the one FlowManager holds for
    // Boolean. Its result is cast to Integer, so that converter must return an Integer or null, or
    // the cast throws ClassCastException; a null result writes SQL NULL.
    Object refisStockDistrib = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isStockDistrib);
    if (refisStockDistrib != null) {
      values.put(Item$Table.ISSTOCKDISTRIB, (Integer) refisStockDistrib);
    } else {
      values.putNull(Item$Table.ISSTOCKDISTRIB);
    }
    // The four normalized columns are written like any other text; nothing in this adapter derives
    // them from name, description or the other fields, so the Item must already carry them.
    if (model.name_normalized != null) {
      values.put(Item$Table.NAME_NORMALIZED, model.name_normalized);
    } else {
      values.putNull(Item$Table.NAME_NORMALIZED);
    }
    if (model.description_normalized != null) {
      values.put(Item$Table.DESCRIPTION_NORMALIZED, model.description_normalized);
    } else {
      values.putNull(Item$Table.DESCRIPTION_NORMALIZED);
    }
    if (model.overview_normalized != null) {
      values.put(Item$Table.OVERVIEW_NORMALIZED, model.overview_normalized);
    } else {
      values.putNull(Item$Table.OVERVIEW_NORMALIZED);
    }
    if (model.technicalDetails_normalized != null) {
      values.put(Item$Table.TECHNICALDETAILS_NORMALIZED, model.technicalDetails_normalized);
    } else {
      values.putNull(Item$Table.TECHNICALDETAILS_NORMALIZED);
    }
  }

  /**
   * Writes the same 29 keys and values as bindToInsertValues. When used for an update, a null
   * field sets the stored column to NULL rather than keeping the old value, because putNull keeps
   * the key present.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Item model) {
    if (model.sku != null) {
      values.put(Item$Table.SKU, model.sku);
    } else {
      values.putNull(Item$Table.SKU);
    }
    if (model.name != null) {
      values.put(Item$Table.NAME, model.name);
    } else {
      values.putNull(Item$Table.NAME);
    }
    if (model.newFrom != null) {
      values.put(Item$Table.NEWFROM, model.newFrom);
    } else {
      values.putNull(Item$Table.NEWFROM);
    }
    if (model.newTo != null) {
      values.put(Item$Table.NEWTO, model.newTo);
    } else {
      values.putNull(Item$Table.NEWTO);
    }
    if (model.advantages != null) {
      values.put(Item$Table.ADVANTAGES, model.advantages);
    } else {
      values.putNull(Item$Table.ADVANTAGES);
    }
    if (model.ref != null) {
      values.put(Item$Table.REF, model.ref);
    } else {
      values.putNull(Item$Table.REF);
    }
    if (model.formattedRef != null) {
      values.put(Item$Table.FORMATTEDREF, model.formattedRef);
    } else {
      values.putNull(Item$Table.FORMATTEDREF);
    }
    if (model.programName != null) {
      values.put(Item$Table.PROGRAMNAME, model.programName);
    } else {
      values.putNull(Item$Table.PROGRAMNAME);
    }
    if (model.skillLevel != null) {
      values.put(Item$Table.SKILLLEVEL, model.skillLevel);
    } else {
      values.putNull(Item$Table.SKILLLEVEL);
    }
    if (model.description != null) {
      values.put(Item$Table.DESCRIPTION, model.description);
    } else {
      values.putNull(Item$Table.DESCRIPTION);
    }
    if (model.price != null) {
      values.put(Item$Table.PRICE, model.price);
    } else {
      values.putNull(Item$Table.PRICE);
    }
    if (model.unit != null) {
      values.put(Item$Table.UNIT, model.unit);
    } else {
      values.putNull(Item$Table.UNIT);
    }
    if (model.thumbnail != null) {
      values.put(Item$Table.THUMBNAIL, model.thumbnail);
    } else {
      values.putNull(Item$Table.THUMBNAIL);
    }
    if (model.finishName != null) {
      values.put(Item$Table.FINISHNAME, model.finishName);
    } else {
      values.putNull(Item$Table.FINISHNAME);
    }
    if (model.finishImage != null) {
      values.put(Item$Table.FINISHIMAGE, model.finishImage);
    } else {
      values.putNull(Item$Table.FINISHIMAGE);
    }
    if (model.overviewIntro != null) {
      values.put(Item$Table.OVERVIEWINTRO, model.overviewIntro);
    } else {
      values.putNull(Item$Table.OVERVIEWINTRO);
    }
    if (model.overviewItemsJson != null) {
      values.put(Item$Table.OVERVIEWITEMSJSON, model.overviewItemsJson);
    } else {
      values.putNull(Item$Table.OVERVIEWITEMSJSON);
    }
    if (model.technicalDetailsJson != null) {
      values.put(Item$Table.TECHNICALDETAILSJSON, model.technicalDetailsJson);
    } else {
      values.putNull(Item$Table.TECHNICALDETAILSJSON);
    }
    if (model.url != null) {
      values.put(Item$Table.URL, model.url);
    } else {
      values.putNull(Item$Table.URL);
    }
    if (model.configurableId != null) {
      values.put(Item$Table.CONFIGURABLEID, model.configurableId);
    } else {
      values.putNull(Item$Table.CONFIGURABLEID);
    }
    if (model.ean != null) {
      values.put(Item$Table.EAN, model.ean);
    } else {
      values.putNull(Item$Table.EAN);
    }
    if (model.packaging != null) {
      values.put(Item$Table.PACKAGING, model.packaging);
    } else {
      values.putNull(Item$Table.PACKAGING);
    }
    if (model.volume != null) {
      values.put(Item$Table.VOLUME, model.volume);
    } else {
      values.putNull(Item$Table.VOLUME);
    }
    if (model.weight != null) {
      values.put(Item$Table.WEIGHT, model.weight);
    } else {
      values.putNull(Item$Table.WEIGHT);
    }
    Object refisStockDistrib = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isStockDistrib);
    if (refisStockDistrib != null) {
      values.put(Item$Table.ISSTOCKDISTRIB, (Integer) refisStockDistrib);
    } else {
      values.putNull(Item$Table.ISSTOCKDISTRIB);
    }
    if (model.name_normalized != null) {
      values.put(Item$Table.NAME_NORMALIZED, model.name_normalized);
    } else {
      values.putNull(Item$Table.NAME_NORMALIZED);
    }
    if (model.description_normalized != null) {
      values.put(Item$Table.DESCRIPTION_NORMALIZED, model.description_normalized);
    } else {
      values.putNull(Item$Table.DESCRIPTION_NORMALIZED);
    }
    if (model.overview_normalized != null) {
      values.put(Item$Table.OVERVIEW_NORMALIZED, model.overview_normalized);
    } else {
      values.putNull(Item$Table.OVERVIEW_NORMALIZED);
    }
    if (model.technicalDetails_normalized != null) {
      values.put(Item$Table.TECHNICALDETAILS_NORMALIZED, model.technicalDetails_normalized);
    } else {
      values.putNull(Item$Table.TECHNICALDETAILS_NORMALIZED);
    }
  }

  /**
   * Positions 1 to 29 must follow the column order of getInsertStatementQuery exactly; moving a
   * field or changing its index would put its value into another column. Null fields are bound
   * with bindNull instead of being skipped, so a statement reused for several models never keeps a
   * value bound for an earlier one.
   */
  @Override
  public final void bindToStatement(SQLiteStatement sql, Item model) {
    if (model.sku != null) {
      sql.bindString(1, model.sku);
    } else {
      sql.bindNull(1);
    }
    if (model.name != null) {
      sql.bindString(2, model.name);
    } else {
      sql.bindNull(2);
    }
    if (model.newFrom != null) {
      sql.bindLong(3, model.newFrom);
    } else {
      sql.bindNull(3);
    }
    if (model.newTo != null) {
      sql.bindLong(4, model.newTo);
    } else {
      sql.bindNull(4);
    }
    if (model.advantages != null) {
      sql.bindString(5, model.advantages);
    } else {
      sql.bindNull(5);
    }
    if (model.ref != null) {
      sql.bindString(6, model.ref);
    } else {
      sql.bindNull(6);
    }
    if (model.formattedRef != null) {
      sql.bindString(7, model.formattedRef);
    } else {
      sql.bindNull(7);
    }
    if (model.programName != null) {
      sql.bindString(8, model.programName);
    } else {
      sql.bindNull(8);
    }
    if (model.skillLevel != null) {
      // skillLevel is unboxed and widened from int to long, since bindLong is the only integer
      // binder in use.
      sql.bindLong(9, model.skillLevel);
    } else {
      sql.bindNull(9);
    }
    if (model.description != null) {
      sql.bindString(10, model.description);
    } else {
      sql.bindNull(10);
    }
    if (model.price != null) {
      // bindDouble widens the Float, so 9.99f is bound as 9.989999771118164 rather than 9.99;
      // reading it back with getFloat in loadFromCursor yields 9.99f again.
      sql.bindDouble(11, model.price);
    } else {
      sql.bindNull(11);
    }
    if (model.unit != null) {
      sql.bindString(12, model.unit);
    } else {
      sql.bindNull(12);
    }
    if (model.thumbnail != null) {
      sql.bindString(13, model.thumbnail);
    } else {
      sql.bindNull(13);
    }
    if (model.finishName != null) {
      sql.bindString(14, model.finishName);
    } else {
      sql.bindNull(14);
    }
    if (model.finishImage != null) {
      sql.bindString(15, model.finishImage);
    } else {
      sql.bindNull(15);
    }
    if (model.overviewIntro != null) {
      sql.bindString(16, model.overviewIntro);
    } else {
      sql.bindNull(16);
    }
    if (model.overviewItemsJson != null) {
      sql.bindString(17, model.overviewItemsJson);
    } else {
      sql.bindNull(17);
    }
    if (model.technicalDetailsJson != null) {
      sql.bindString(18, model.technicalDetailsJson);
    } else {
      sql.bindNull(18);
    }
    if (model.url != null) {
      sql.bindString(19, model.url);
    } else {
      sql.bindNull(19);
    }
    if (model.configurableId != null) {
      sql.bindString(20, model.configurableId);
    } else {
      sql.bindNull(20);
    }
    if (model.ean != null) {
      sql.bindString(21, model.ean);
    } else {
      sql.bindNull(21);
    }
    if (model.packaging != null) {
      sql.bindString(22, model.packaging);
    } else {
      sql.bindNull(22);
    }
    if (model.volume != null) {
      sql.bindDouble(23, model.volume);
    } else {
      sql.bindNull(23);
    }
    if (model.weight != null) {
      sql.bindDouble(24, model.weight);
    } else {
      sql.bindNull(24);
    }
    Object refisStockDistrib = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isStockDistrib);
    // The converter result is unboxed from Integer and widened to long; as in the ContentValues
    // binders, a result of any other type would throw ClassCastException here.
    if (refisStockDistrib != null) {
      sql.bindLong(25, (Integer) refisStockDistrib);
    } else {
      sql.bindNull(25);
    }
    // Positions 26 to 29 hold the normalized search text, following isStockDistrib at 25, in the
    // same order as the insert column list.
    if (model.name_normalized != null) {
      sql.bindString(26, model.name_normalized);
    } else {
      sql.bindNull(26);
    }
    if (model.description_normalized != null) {
      sql.bindString(27, model.description_normalized);
    } else {
      sql.bindNull(27);
    }
    if (model.overview_normalized != null) {
      sql.bindString(28, model.overview_normalized);
    } else {
      sql.bindNull(28);
    }
    if (model.technicalDetails_normalized != null) {
      sql.bindString(29, model.technicalDetails_normalized);
    } else {
      sql.bindNull(29);
    }
  }

  /**
   * Runs a SELECT on Item restricted to the model's sku and reports whether at least one row came
   * back; no other field of the model takes part.
   */
  @Override
  public final boolean exists(Item model) {
    return new Select()
    .from(Item.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Names the 29 columns in upper case, while the creation query uses camelCase; SQLite matches
   * column names without regard to case, so both refer to the same columns. The order given here
   * fixes the positions bindToStatement binds.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Item` (`SKU`, `NAME`, `NEWFROM`, `NEWTO`, `ADVANTAGES`, `REF`, `FORMATTEDREF`, `PROGRAMNAME`, `SKILLLEVEL`, `DESCRIPTION`, `PRICE`, `UNIT`, `THUMBNAIL`, `FINISHNAME`, `FINISHIMAGE`, `OVERVIEWINTRO`, `OVERVIEWITEMSJSON`, `TECHNICALDETAILSJSON`, `URL`, `CONFIGURABLEID`, `EAN`, `PACKAGING`, `VOLUME`, `WEIGHT`, `ISSTOCKDISTRIB`, `NAME_NORMALIZED`, `DESCRIPTION_NORMALIZED`, `OVERVIEW_NORMALIZED`, `TECHNICALDETAILS_NORMALIZED`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Reads the cell at index as a string, giving the same key getCachingId returns for the loaded
   * model; index is expected to point at the sku column named by getCachingColumnName.
   */
  @Override
  public final Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  /**
   * Loads the fields of {@link Item} found in the {@link Cursor}; columns missing from the cursor are left untouched.
   *
   * @param model The model to load.
   * @param cursor The cursor to load from, already in position to read.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Item model) {
      // isNull is tested before each read because the numeric getters cannot represent SQL NULL;
      // every model field is a boxed type, so a NULL cell is stored as null rather than as 0 or
      // false.
      int index_sku = cursor.getColumnIndex("sku");
      if(index_sku != -1) {
        if (cursor.isNull(index_sku)) {
          model.sku = null;
        } else {
          model.sku = cursor.getString(index_sku);
        }
      }

      int index_name = cursor.getColumnIndex("name");
      if(index_name != -1) {
        if (cursor.isNull(index_name)) {
          model.name = null;
        } else {
          model.name = cursor.getString(index_name);
        }
      }

      int index_newFrom = cursor.getColumnIndex("newFrom");
      if(index_newFrom != -1) {
        if (cursor.isNull(index_newFrom)) {
          model.newFrom = null;
        } else {
          // The INTEGER cell is read as a long to fill the Long field; newTo below is read the
          // same way.
          model.newFrom = cursor.getLong(index_newFrom);
        }
      }

      int index_newTo = cursor.getColumnIndex("newTo");
      if(index_newTo != -1) {
        if (cursor.isNull(index_newTo)) {
          model.newTo = null;
        } else {
          model.newTo = cursor.getLong(index_newTo);
        }
      }

      int index_advantages = cursor.getColumnIndex("advantages");
      if(index_advantages != -1) {
        if (cursor.isNull(index_advantages)) {
          model.advantages = null;
        } else {
          model.advantages = cursor.getString(index_advantages);
        }
      }

      int index_ref = cursor.getColumnIndex("ref");
      if(index_ref != -1) {
        if (cursor.isNull(index_ref)) {
          model.ref = null;
        } else {
          model.ref = cursor.getString(index_ref);
        }
      }

      int index_formattedRef = cursor.getColumnIndex("formattedRef");
      if(index_formattedRef != -1) {
        if (cursor.isNull(index_formattedRef)) {
          model.formattedRef = null;
        } else {
          model.formattedRef = cursor.getString(index_formattedRef);
        }
      }

      int index_programName = cursor.getColumnIndex("programName");
      if(index_programName != -1) {
        if (cursor.isNull(index_programName)) {
          model.programName = null;
        } else {
          model.programName = cursor.getString(index_programName);
        }
      }

      int index_skillLevel = cursor.getColumnIndex("skillLevel");
      if(index_skillLevel != -1) {
        if (cursor.isNull(index_skillLevel)) {
          model.skillLevel = null;
        } else {
          // skillLevel is read with getInt to match its Integer field, although it is written with
          // bindLong.
          model.skillLevel = cursor.getInt(index_skillLevel);
        }
      }

      int index_description = cursor.getColumnIndex("description");
      if(index_description != -1) {
        if (cursor.isNull(index_description)) {
          model.description = null;
        } else {
          model.description = cursor.getString(index_description);
        }
      }

      int index_price = cursor.getColumnIndex("price");
      if(index_price != -1) {
        if (cursor.isNull(index_price)) {
          model.price = null;
        } else {
          // price is stored as REAL but read back with getFloat, so a value written from a Float
          // returns exactly, while a stored value with more precision than a float is rounded on
          // load.
          model.price = cursor.getFloat(index_price);
        }
      }

      int index_unit = cursor.getColumnIndex("unit");
      if(index_unit != -1) {
        if (cursor.isNull(index_unit)) {
          model.unit = null;
        } else {
          model.unit = cursor.getString(index_unit);
        }
      }

      int index_thumbnail = cursor.getColumnIndex("thumbnail");
      if(index_thumbnail != -1) {
        if (cursor.isNull(index_thumbnail)) {
          model.thumbnail = null;
        } else {
          model.thumbnail = cursor.getString(index_thumbnail);
        }
      }

      int index_finishName = cursor.getColumnIndex("finishName");
      if(index_finishName != -1) {
        if (cursor.isNull(index_finishName)) {
          model.finishName = null;
        } else {
          model.finishName = cursor.getString(index_finishName);
        }
      }

      int index_finishImage = cursor.getColumnIndex("finishImage");
      if(index_finishImage != -1) {
        if (cursor.isNull(index_finishImage)) {
          model.finishImage = null;
        } else {
          model.finishImage = cursor.getString(index_finishImage);
        }
      }

      int index_overviewIntro = cursor.getColumnIndex("overviewIntro");
      if(index_overviewIntro != -1) {
        if (cursor.isNull(index_overviewIntro)) {
          model.overviewIntro = null;
        } else {
          model.overviewIntro = cursor.getString(index_overviewIntro);
        }
      }

      int index_overviewItemsJson = cursor.getColumnIndex("overviewItemsJson");
      if(index_overviewItemsJson != -1) {
        if (cursor.isNull(index_overviewItemsJson)) {
          model.overviewItemsJson = null;
        } else {
          model.overviewItemsJson = cursor.getString(index_overviewItemsJson);
        }
      }

      int index_technicalDetailsJson = cursor.getColumnIndex("technicalDetailsJson");
      if(index_technicalDetailsJson != -1) {
        if (cursor.isNull(index_technicalDetailsJson)) {
          model.technicalDetailsJson = null;
        } else {
          model.technicalDetailsJson = cursor.getString(index_technicalDetailsJson);
        }
      }

      int index_url = cursor.getColumnIndex("url");
      if(index_url != -1) {
        if (cursor.isNull(index_url)) {
          model.url = null;
        } else {
          model.url = cursor.getString(index_url);
        }
      }

      int index_configurableId = cursor.getColumnIndex("configurableId");
      if(index_configurableId != -1) {
        if (cursor.isNull(index_configurableId)) {
          model.configurableId = null;
        } else {
          model.configurableId = cursor.getString(index_configurableId);
        }
      }

      int index_ean = cursor.getColumnIndex("ean");
      if(index_ean != -1) {
        if (cursor.isNull(index_ean)) {
          model.ean = null;
        } else {
          model.ean = cursor.getString(index_ean);
        }
      }

      int index_packaging = cursor.getColumnIndex("packaging");
      if(index_packaging != -1) {
        if (cursor.isNull(index_packaging)) {
          model.packaging = null;
        } else {
          model.packaging = cursor.getString(index_packaging);
        }
      }

      int index_volume = cursor.getColumnIndex("volume");
      if(index_volume != -1) {
        if (cursor.isNull(index_volume)) {
          model.volume = null;
        } else {
          // volume and weight go through the same REAL-to-float rounding as price.
          model.volume = cursor.getFloat(index_volume);
        }
      }

      int index_weight = cursor.getColumnIndex("weight");
      if(index_weight != -1) {
        if (cursor.isNull(index_weight)) {
          model.weight = null;
        } else {
          model.weight = cursor.getFloat(index_weight);
        }
      }

      int index_isStockDistrib = cursor.getColumnIndex("isStockDistrib");
      if(index_isStockDistrib != -1) {
        if (cursor.isNull(index_isStockDistrib)) {
          model.isStockDistrib = null;
        } else {
          // The stored integer is passed back through the same Boolean converter the binders use
          // for writing, and its result is cast to Boolean.
          model.isStockDistrib = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isStockDistrib));
        }
      }

      // The normalized columns are loaded like any other text; Item.checkIndexes searches these
      // fields instead of name, description and the other plain fields.
      int index_name_normalized = cursor.getColumnIndex("name_normalized");
      if(index_name_normalized != -1) {
        if (cursor.isNull(index_name_normalized)) {
          model.name_normalized = null;
        } else {
          model.name_normalized = cursor.getString(index_name_normalized);
        }
      }

      int index_description_normalized = cursor.getColumnIndex("description_normalized");
      if(index_description_normalized != -1) {
        if (cursor.isNull(index_description_normalized)) {
          model.description_normalized = null;
        } else {
          model.description_normalized = cursor.getString(index_description_normalized);
        }
      }

      int index_overview_normalized = cursor.getColumnIndex("overview_normalized");
      if(index_overview_normalized != -1) {
        if (cursor.isNull(index_overview_normalized)) {
          model.overview_normalized = null;
        } else {
          model.overview_normalized = cursor.getString(index_overview_normalized);
        }
      }

      int index_technicalDetails_normalized = cursor.getColumnIndex("technicalDetails_normalized");
      if(index_technicalDetails_normalized != -1) {
        if (cursor.isNull(index_technicalDetails_normalized)) {
          model.technicalDetails_normalized = null;
        } else {
          model.technicalDetails_normalized = cursor.getString(index_technicalDetails_normalized);
        }
      }

  }

  /**
   * Returns the model's sku as is, so an Item whose sku is null has a null caching id.
   */
  @Override
  public final Object getCachingId(Item model) {
    return model.sku;
  }

}
