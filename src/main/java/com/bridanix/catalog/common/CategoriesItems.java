/*
 * Link between a Category and an Item, with its own autoincrement id and a further Category
 * reference named position, which the two-argument constructor leaves null.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class CategoriesItems extends BaseModel
{

    @ColumnForBase(primaryKey = true, autoincrement = true)
    public long id;

    @ColumnForBase(columnType = long.class, foreignColumn = "id")
    public Category category;

    @ColumnForBase(columnType = long.class, foreignColumn = "id")
    public Category position;

    @ColumnForBase(columnType = String.class, foreignColumn = "sku")
    public Item item;

    /**
     * The adapter's newInstance uses this constructor to create empty instances that are then
     * filled from a cursor.
     */
    public CategoriesItems()
    {

    }

    public CategoriesItems(Category category, Item item)
    {
        this.category = category;
        this.item = item;
    }
}
