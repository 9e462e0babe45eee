/*
 * Model for one row that links a Category to an Attribute under an id key. The annotations store
 * category by its id and attribute by its code, and the two-argument constructor leaves id at 0.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class CategoryFilterAttibute extends BaseModel {

    @ColumnForBase(autoincrement = true, primaryKey = true)
    public long id;

    @ColumnForBase(columnType = long.class, foreignColumn = "id")
    public Category category;

    @ColumnForBase(columnType = String.class, foreignColumn = "code")
    public Attribute attribute;

    public CategoryFilterAttibute() {
    }

    public CategoryFilterAttibute(Category category, Attribute attribute) {
        this.category = category;
        this.attribute = attribute;
    }
}
