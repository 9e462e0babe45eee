/*
 * Model for one Document row: the database assigns id on insert, and item is stored as the
 * referenced Item's sku.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class Document extends BaseModel {

    @ColumnForBase(autoincrement = true, primaryKey = true)
    public long id;

    @ColumnForBase
    public String link;

    @ColumnForBase
    public String label;

    @ColumnForBase
    public String docType;

    @ColumnForBase(columnType = String.class, foreignColumn = "sku")
    public Item item;

}
