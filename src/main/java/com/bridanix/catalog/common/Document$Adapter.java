/*
 * Maps Document rows to and from SQLite for the ORM: a link, a label and a docType, plus an
 * optional Item referenced by its sku. The table assigns id through AUTOINCREMENT. The insert
 * statement and bindToInsertValues leave it out, updateAutoIncrement writes the new key back, and
 * exists treats any positive id as already stored. Reads fetch the Item again with a separate
 * select by sku.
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

public final class Document$Adapter extends ModelAdapter<Document> {
    
    public Document$Adapter() {
        super();
    }
    
    @Override
    public java.lang.Class<Document> getModelClass() {
        return Document.class;
    }
    
    @Override
    public java.lang.String getTableName() {
        return "Document";
    }
    
    @Override
    public final Document newInstance() {
        return new Document();
    }
    
    /**
     * Binds four positions that match getInsertStatementQuery, which has no id column. For
     * example, link "a", a null label, docType "pdf" and no item bind ("a", NULL, "pdf", NULL).
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, Document document) {
        if (document.link != null) {
            statement.bindString(1, document.link);
         } else {
            statement.bindNull(1);
         }
        if (document.label != null) {
            statement.bindString(2, document.label);
         } else {
            statement.bindNull(2);
         }
        if (document.docType != null) {
            statement.bindString(3, document.docType);
         } else {
            statement.bindNull(3);
         }
        // An item whose sku is null binds NULL, the same as having no item at all.
        if (document.item != null) {
            
            if (document.item.sku != null) {
                statement.bindString(4, document.item.sku);
             } else {
                statement.bindNull(4);
             }
        } else {
            statement.bindNull(4);
        }
    }
    
    /**
     * Update map; unlike bindToInsertValues, it includes id.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Document document) {
        contentValues.put("id", Long.valueOf(document.id));
        if (document.link != null) {
            contentValues.put("link", document.link);
         } else {
            contentValues.putNull("link");
         }
        if (document.label != null) {
            contentValues.put("label", document.label);
         } else {
            contentValues.putNull("label");
         }
        if (document.docType != null) {
            contentValues.put("docType", document.docType);
         } else {
            contentValues.putNull("docType");
         }
        if (document.item != null) {
            
            if (document.item.sku != null) {
                contentValues.put("item", document.item.sku);
             } else {
                contentValues.putNull("item");
             }
        } else {
            contentValues.putNull("item");
        }
    }
    
    /**
     * Leaves id out so the AUTOINCREMENT column assigns it, even when the model's id is still 0.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, Document document) {
        if (document.link != null) {
            contentValues.put("link", document.link);
         } else {
            contentValues.putNull("link");
         }
        if (document.label != null) {
            contentValues.put("label", document.label);
         } else {
            contentValues.putNull("label");
         }
        if (document.docType != null) {
            contentValues.put("docType", document.docType);
         } else {
            contentValues.putNull("docType");
         }
        if (document.item != null) {
            
            if (document.item.sku != null) {
                contentValues.put("item", document.item.sku);
             } else {
                contentValues.putNull("item");
             }
        } else {
            contentValues.putNull("item");
        }
    }
    
    /**
     * Runs no query: a new Document has id 0 and SQLite's AUTOINCREMENT keys start at 1, so any id
     * above 0 counts as stored, whether or not a row with that id exists.
     */
    @Override
    public boolean exists(Document document) {
        return document.id > 0L;
    }
    
    /**
     * Text columns are set to null when the stored value is NULL, but a NULL item leaves the
     * current item untouched; absent columns are skipped.
     */
    @Override
    public void loadFromCursor(Cursor cursor, Document document) {
        int index_ID= cursor.getColumnIndex("id");
        if(index_ID != -1) {
            document.id = cursor.getLong(index_ID);
        }
        int index_link= cursor.getColumnIndex("link");
        if(index_link != -1) {
            
            if (cursor.isNull(index_link)) {
                document.link = null;
             } else {
                document.link = cursor.getString(index_link);
             }
        }
        int index_label= cursor.getColumnIndex("label");
        if(index_label != -1) {
            
            if (cursor.isNull(index_label)) {
                document.label = null;
             } else {
                document.label = cursor.getString(index_label);
             }
        }
        int index_docType= cursor.getColumnIndex("docType");
        if(index_docType != -1) {
            
            if (cursor.isNull(index_docType)) {
                document.docType = null;
             } else {
                document.docType = cursor.getString(index_docType);
             }
        }
        int index_item= cursor.getColumnIndex("item");
        // Fetches the Item whose sku equals the stored text, at the cost of one extra query per
        // row.
        if(index_item != -1 && !cursor.isNull(index_item)) {
            {
                
                document.item = new Select().from(Item.class).where()
            .and(Condition.column("sku").is(cursor.getString(index_item))).querySingle();
            }
        }
    }
    
    /**
     * Receives the key SQLite assigned on insert, so later updates and deletes through
     * getPrimaryModelWhere find the row.
     */
    @Override
    public void updateAutoIncrement(Document document, long id) {
        document.id = id;
    }
    
    /**
     * Together with getAutoIncrementingColumnName, names the field and the column that hold the
     * database-assigned key.
     */
    @Override
    public long getAutoIncrementingId(Document document) {
        return document.id;
    }
    
    @Override
    public java.lang.String getAutoIncrementingColumnName() {
        return "id";
    }
    
    @Override
    public ConditionQueryBuilder<Document> getPrimaryModelWhere(Document document) {
        return new ConditionQueryBuilder<Document>(Document.class, Condition.column("id").is(document.id));
    }
    
    /**
     * Uses a "?" placeholder so one compiled statement can be bound per model.
     */
    @Override
    public ConditionQueryBuilder<Document> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<Document>(Document.class, Condition.column("id").is("?"));
    }
    
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `Document` (`LINK`, `LABEL`, `DOCTYPE`, `item`) VALUES (?, ?, ?, ?)";
    }
    
    /**
     * The single %1s takes the Item table name as FlowManager registers it.
     */
    @Override
    public java.lang.String getCreationQuery() {
        return String.format("CREATE TABLE IF NOT EXISTS `Document`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `link` TEXT, `label` TEXT, `docType` TEXT,  `item` TEXT, FOREIGN KEY(`item`) REFERENCES `%1s` (`sku`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Item.class));
    }
}
