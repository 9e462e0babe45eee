/*
 * Maps ItemAttributeValue rows to and from SQLite for the ORM. Each row ties an Item (by sku), an
 * Attribute (by code) and an AttributeOption (by id) to an optional text value. Writes reduce each
 * reference to its key and use NULL when the object or its key is missing. Reads fetch each
 * reference again with its own select. Rows are matched and cached by id, which is written on
 * insert as the model holds it, and exists asks the database with a query.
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

public final class ItemAttributeValue$Adapter extends ModelAdapter<ItemAttributeValue> {
    
    public ItemAttributeValue$Adapter() {
        super();
    }
    
    @Override
    public java.lang.Class<ItemAttributeValue> getModelClass() {
        return ItemAttributeValue.class;
    }
    
    @Override
    public java.lang.String getTableName() {
        return "ItemAttributeValue";
    }
    
    @Override
    public final ItemAttributeValue newInstance() {
        return new ItemAttributeValue();
    }
    
    /**
     * Positions 1 to 5 follow getInsertStatementQuery: id, item sku, attribute code, option id,
     * value. For example, id 3, an item with sku "A1", no attribute, an option with id "red" and a
     * null value bind (3, "A1", NULL, "red", NULL).
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, ItemAttributeValue itemAttributeValue) {
        statement.bindLong(1, itemAttributeValue.id);
        if (itemAttributeValue.item != null) {
            
            if (itemAttributeValue.item.sku != null) {
                statement.bindString(2, itemAttributeValue.item.sku);
             } else {
                statement.bindNull(2);
             }
        } else {
            statement.bindNull(2);
        }
        if (itemAttributeValue.attribute != null) {
            
            if (itemAttributeValue.attribute.code != null) {
                statement.bindString(3, itemAttributeValue.attribute.code);
             } else {
                statement.bindNull(3);
             }
        } else {
            statement.bindNull(3);
        }
        if (itemAttributeValue.option != null) {
            
            // Here option.id is a String, so it binds as text to match the TEXT option column.
            if (itemAttributeValue.option.id != null) {
                statement.bindString(4, itemAttributeValue.option.id);
             } else {
                statement.bindNull(4);
             }
        } else {
            statement.bindNull(4);
        }
        if (itemAttributeValue.value != null) {
            statement.bindString(5, itemAttributeValue.value);
         } else {
            statement.bindNull(5);
         }
    }
    
    /**
     * Update map keyed by the lowercase column names of getCreationQuery, using the same null
     * rules as bindToStatement.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, ItemAttributeValue itemAttributeValue) {
        contentValues.put("id", Long.valueOf(itemAttributeValue.id));
        if (itemAttributeValue.item != null) {
            
            if (itemAttributeValue.item.sku != null) {
                contentValues.put("item", itemAttributeValue.item.sku);
             } else {
                contentValues.putNull("item");
             }
        } else {
            contentValues.putNull("item");
        }
        if (itemAttributeValue.attribute != null) {
            
            if (itemAttributeValue.attribute.code != null) {
                contentValues.put("attribute", itemAttributeValue.attribute.code);
             } else {
                contentValues.putNull("attribute");
             }
        } else {
            contentValues.putNull("attribute");
        }
        if (itemAttributeValue.option != null) {
            
            if (itemAttributeValue.option.id != null) {
                contentValues.put("option", itemAttributeValue.option.id);
             } else {
                contentValues.putNull("option");
             }
        } else {
            contentValues.putNull("option");
        }
        if (itemAttributeValue.value != null) {
            contentValues.put("value", itemAttributeValue.value);
         } else {
            contentValues.putNull("value");
         }
    }
    
    /**
     * Insert map with the same content as bindToContentValues, id included, so the row keeps the
     * model's id.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, ItemAttributeValue itemAttributeValue) {
        contentValues.put("id", Long.valueOf(itemAttributeValue.id));
        if (itemAttributeValue.item != null) {
            
            if (itemAttributeValue.item.sku != null) {
                contentValues.put("item", itemAttributeValue.item.sku);
             } else {
                contentValues.putNull("item");
             }
        } else {
            contentValues.putNull("item");
        }
        if (itemAttributeValue.attribute != null) {
            
            if (itemAttributeValue.attribute.code != null) {
                contentValues.put("attribute", itemAttributeValue.attribute.code);
             } else {
                contentValues.putNull("attribute");
             }
        } else {
            contentValues.putNull("attribute");
        }
        if (itemAttributeValue.option != null) {
            
            if (itemAttributeValue.option.id != null) {
                contentValues.put("option", itemAttributeValue.option.id);
             } else {
                contentValues.putNull("option");
             }
        } else {
            contentValues.putNull("option");
        }
        if (itemAttributeValue.value != null) {
            contentValues.put("value", itemAttributeValue.value);
         } else {
            contentValues.putNull("value");
         }
    }
    
    /**
     * Issues one SELECT by id per call and returns true when a matching row exists.
     */
    @Override
    public boolean exists(ItemAttributeValue itemAttributeValue) {
        return new Select()
    .from(ItemAttributeValue.class)
    .where(getPrimaryModelWhere(itemAttributeValue)).hasData();
    }
    
    /**
     * Reads only the columns present in the cursor. For the three references, a NULL or absent
     * column leaves the field as it was, while a NULL value column sets value to null.
     */
    @Override
    public void loadFromCursor(Cursor cursor, ItemAttributeValue itemAttributeValue) {
        int index_ID= cursor.getColumnIndex("id");
        if(index_ID != -1) {
            itemAttributeValue.id = cursor.getLong(index_ID);
        }
        int index_item= cursor.getColumnIndex("item");
        // Each non-null reference costs one query, so a row with all three set triggers three
        // extra selects while loading.
        if(index_item != -1 && !cursor.isNull(index_item)) {
            {
                
                itemAttributeValue.item = new Select().from(Item.class).where()
            .and(Condition.column("sku").is(cursor.getString(index_item))).querySingle();
            }
        }
        int index_attribute= cursor.getColumnIndex("attribute");
        if(index_attribute != -1 && !cursor.isNull(index_attribute)) {
            {
                
                itemAttributeValue.attribute = new Select().from(Attribute.class).where()
            .and(Condition.column("code").is(cursor.getString(index_attribute))).querySingle();
            }
        }
        int index_option= cursor.getColumnIndex("option");
        // option is matched on AttributeOption.id as text.
        if(index_option != -1 && !cursor.isNull(index_option)) {
            {
                
                itemAttributeValue.option = new Select().from(AttributeOption.class).where()
            .and(Condition.column("id").is(cursor.getString(index_option))).querySingle();
            }
        }
        int index_value= cursor.getColumnIndex("value");
        if(index_value != -1) {
            
            if (cursor.isNull(index_value)) {
                itemAttributeValue.value = null;
             } else {
                itemAttributeValue.value = cursor.getString(index_value);
             }
        }
    }
    
    /**
     * WHERE id = the model's id, used by exists.
     */
    @Override
    public ConditionQueryBuilder<ItemAttributeValue> getPrimaryModelWhere(ItemAttributeValue itemAttributeValue) {
        return new ConditionQueryBuilder<ItemAttributeValue>(ItemAttributeValue.class, Condition.column("id").is(itemAttributeValue.id));
    }
    
    /**
     * Uses a "?" placeholder so one compiled statement can be bound per model.
     */
    @Override
    public ConditionQueryBuilder<ItemAttributeValue> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<ItemAttributeValue>(ItemAttributeValue.class, Condition.column("id").is("?"));
    }
    
    /**
     * This column order fixes the bind positions in bindToStatement. SQLite compares column names
     * without regard to case, so `ID` and `VALUE` match the lowercase columns.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `ItemAttributeValue` (`ID`, `item`, `attribute`, `option`, `VALUE`) VALUES (?, ?, ?, ?, ?)";
    }
    
    /**
     * Turns on caching by the id column; getCachingId and getCachingIdFromCursorIndex both yield a
     * boxed long.
     */
    @Override
    public boolean hasCachingId() {
        return true;
    }
    
    @Override
    public java.lang.String getCachingColumnName() {
        return "id";
    }
    
    @Override
    public java.lang.Object getCachingId(ItemAttributeValue itemAttributeValue) {
        return itemAttributeValue.id;
    }
    
    @Override
    public java.lang.Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getLong(index);
    }
    
    /**
     * The three %1s placeholders take the Item, Attribute and AttributeOption table names in
     * argument order, so the arguments must follow the order of the FOREIGN KEY clauses.
     */
    @Override
    public java.lang.String getCreationQuery() {
        return String.format("CREATE TABLE IF NOT EXISTS `ItemAttributeValue`(`id` INTEGER,  `item` TEXT,  `attribute` TEXT,  `option` TEXT, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`item`) REFERENCES `%1s` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`attribute`) REFERENCES `%1s` (`code`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`option`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Item.class), FlowManager.getTableName(Attribute.class), FlowManager.getTableName(AttributeOption.class));
    }
}
