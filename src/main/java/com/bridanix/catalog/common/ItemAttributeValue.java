/*
 * Model for one attribute value of an Item. References are stored by Item sku, Attribute code and
 * AttributeOption id, next to a plain-text value, and id is the primary key.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class ItemAttributeValue extends BaseModel {

    @ColumnForBase(autoincrement = true, primaryKey = true)
    public long id;

    @ColumnForBase(columnType = String.class, foreignColumn = "sku")
    public Item item;

    @ColumnForBase(columnType = String.class, foreignColumn = "code")
    public Attribute attribute;

    @ColumnForBase(columnType = String.class, foreignColumn = "id")
    public AttributeOption option;

    @ColumnForBase
    public String value;

}
