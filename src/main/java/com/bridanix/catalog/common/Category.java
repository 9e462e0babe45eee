/*
 * Maps one row of the Category table, whose names Category$Table spells out, onto public fields.
 * Each @ColumnForBase field is a column, and id is the primary key.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

/**
 * A node of the category tree: level 1 for the roots, and parent holding the id of the category
 * above (0 for a root).
 */
public class Category extends BaseModel
{
    @ColumnForBase(primaryKey = true)
    public long id;

    @ColumnForBase
    public String label;

    /**
     * A drawable name.
     */
    @ColumnForBase
    public String thumbnail;

    @ColumnForBase
    public int level;

    @ColumnForBase
    public long parent;
}
