/*
 * Maps CategoryFilterAttibute rows to and from SQLite through the ORM's ModelAdapter.
 * bindToStatement fills the statement built from getInsertStatementQuery, the two ContentValues
 * binders feed the update and insert paths, and loadFromCursor rebuilds a model from a query row.
 * The two references are stored only as their keys, category.id and attribute.code, and are
 * fetched again by separate selects on read. Rows are matched and cached by id, which is written
 * on insert as the model holds it rather than assigned by the table.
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

public final class CategoryFilterAttibute$Adapter extends ModelAdapter<CategoryFilterAttibute> {
    
    public CategoryFilterAttibute$Adapter() {
        super();
    }
    
    @Override
    public java.lang.Class<CategoryFilterAttibute> getModelClass() {
        return CategoryFilterAttibute.class;
    }
    
    @Override
    public java.lang.String getTableName() {
        return "CategoryFilterAttibute";
    }
    
    @Override
    public final CategoryFilterAttibute newInstance() {
        return new CategoryFilterAttibute();
    }
    
    /**
     * Binds in the column order of getInsertStatementQuery: 1 id, 2 category key, 3 attribute key.
     * For example, a category with id 7 and a null attribute bind (id, 7, NULL).
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, CategoryFilterAttibute categoryFilterAttibute) {
        statement.bindLong(1, categoryFilterAttibute.id);
        if (categoryFilterAttibute.category != null) {
            statement.bindLong(2, categoryFilterAttibute.category.id);
         } else {
            statement.bindNull(2);
         }
        if (categoryFilterAttibute.attribute != null) {
            
            // The inner check covers an attribute whose code is still null; Android's bindString
            // rejects null, so NULL is bound explicitly, the same as for a missing attribute.
            if (categoryFilterAttibute.attribute.code != null) {
                statement.bindString(3, categoryFilterAttibute.attribute.code);
             } else {
                statement.bindNull(3);
             }
        } else {
            statement.bindNull(3);
        }
    }
    
    /**
     * Update map keyed by the lowercase column names of getCreationQuery, with references
     * flattened to their keys as in bindToStatement.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, CategoryFilterAttibute categoryFilterAttibute) {
        contentValues.put("id", Long.valueOf(categoryFilterAttibute.id));
        if (categoryFilterAttibute.category != null) {
            contentValues.put("category", Long.valueOf(categoryFilterAttibute.category.id));
         } else {
            contentValues.putNull("category");
         }
        if (categoryFilterAttibute.attribute != null) {
            
            if (categoryFilterAttibute.attribute.code != null) {
                contentValues.put("attribute", categoryFilterAttibute.attribute.code);
             } else {
                contentValues.putNull("attribute");
             }
        } else {
            contentValues.putNull("attribute");
        }
    }
    
    /**
     * Insert map; it includes id, so the stored row keeps the id the model already holds.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, CategoryFilterAttibute categoryFilterAttibute) {
        contentValues.put("id", Long.valueOf(categoryFilterAttibute.id));
        if (categoryFilterAttibute.category != null) {
            contentValues.put("category", Long.valueOf(categoryFilterAttibute.category.id));
         } else {
            contentValues.putNull("category");
         }
        if (categoryFilterAttibute.attribute != null) {
            
            if (categoryFilterAttibute.attribute.code != null) {
                contentValues.put("attribute", categoryFilterAttibute.attribute.code);
             } else {
                contentValues.putNull("attribute");
             }
        } else {
            contentValues.putNull("attribute");
        }
    }
    
    /**
     * Runs a SELECT with the condition from getPrimaryModelWhere and reports whether any row came
     * back, so each call costs one query.
     */
    @Override
    public boolean exists(CategoryFilterAttibute categoryFilterAttibute) {
        return new Select()
    .from(CategoryFilterAttibute.class)
    .where(getPrimaryModelWhere(categoryFilterAttibute)).hasData();
    }
    
    /**
     * Fills an existing instance from the cursor's current row; a column missing from the cursor
     * (index -1) leaves its field unchanged.
     */
    @Override
    public void loadFromCursor(Cursor cursor, CategoryFilterAttibute categoryFilterAttibute) {
        int index_ID= cursor.getColumnIndex("id");
        if(index_ID != -1) {
            categoryFilterAttibute.id = cursor.getLong(index_ID);
        }
        int index_category= cursor.getColumnIndex("category");
        // A NULL category leaves the field as it was instead of clearing it; otherwise the stored
        // key costs one more query for the Category with that id.
        if(index_category != -1 && !cursor.isNull(index_category)) {
            {
                
                categoryFilterAttibute.category = new Select().from(Category.class).where()
            .and(Condition.column("id").is(Long.valueOf(cursor.getLong(index_category)))).querySingle();
            }
        }
        int index_attribute= cursor.getColumnIndex("attribute");
        // Same pattern for attribute, matched on Attribute.code, so each loaded row can cost up to
        // two extra queries.
        if(index_attribute != -1 && !cursor.isNull(index_attribute)) {
            {
                
                categoryFilterAttibute.attribute = new Select().from(Attribute.class).where()
            .and(Condition.column("code").is(cursor.getString(index_attribute))).querySingle();
            }
        }
    }
    
    /**
     * WHERE id = the model's id, used by exists.
     */
    @Override
    public ConditionQueryBuilder<CategoryFilterAttibute> getPrimaryModelWhere(CategoryFilterAttibute categoryFilterAttibute) {
        return new ConditionQueryBuilder<CategoryFilterAttibute>(CategoryFilterAttibute.class, Condition.column("id").is(categoryFilterAttibute.id));
    }
    
    /**
     * Uses a "?" placeholder instead of a value, so one compiled statement can be bound per model.
     */
    @Override
    public ConditionQueryBuilder<CategoryFilterAttibute> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<CategoryFilterAttibute>(CategoryFilterAttibute.class, Condition.column("id").is("?"));
    }
    
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `CategoryFilterAttibute` (`ID`, `category`, `attribute`) VALUES (?, ?, ?)";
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
    public java.lang.Object getCachingId(CategoryFilterAttibute categoryFilterAttibute) {
        return categoryFilterAttibute.id;
    }
    
    @Override
    public java.lang.Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getLong(index);
    }
    
    /**
     * The %1s placeholders take the Category and Attribute table names in argument order, so the
     * arguments must follow the order of the FOREIGN KEY clauses.
     */
    @Override
    public java.lang.String getCreationQuery() {
        return String.format("CREATE TABLE IF NOT EXISTS `CategoryFilterAttibute`(`id` INTEGER,  `category` INTEGER,  `attribute` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`category`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`attribute`) REFERENCES `%1s` (`code`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Category.class), FlowManager.getTableName(Attribute.class));
    }
}
