/*
 * One selectable value of an Attribute, keyed by id, ordered by position and linked to its
 * Attribute through that attribute's code.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class AttributeOption extends BaseModel
{
    @ColumnForBase(primaryKey = true)
    public String id;

    @ColumnForBase
    public String label;

    @ColumnForBase
    public int position;

    @ColumnForBase
    public String image;

    @ColumnForBase(columnType = String.class, foreignColumn = "code")
    public Attribute parent;

    /**
     * Two options are equal when their ids match, which agrees with hashCode: it hashes the id, or
     * gives 0 for a null id.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o != null && o instanceof AttributeOption) return ((AttributeOption) o).id.equals(id);
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return id != null ? id.hashCode() : 0;
    }
}
