/*
 * Catalogue attribute row keyed by code; its kind is stored as the enum constant's name in
 * typeName.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class Attribute extends BaseModel
{
    public enum Type
    {
        SELECT,
        MULTI_SELECT,
        BOOLEAN,
        TEXT,
    }

    @ColumnForBase(primaryKey = true)
    public String code;

    @ColumnForBase
    public String label;

    @ColumnForBase
    public String typeName;

    public void setType(Attribute.Type type)
    {
        this.typeName = type.name();
    }

    /**
     * valueOf throws IllegalArgumentException for a name that is not a Type constant and
     * NullPointerException when typeName is null.
     */
    public Attribute.Type getType()
    {
        return Attribute.Type.valueOf(this.typeName);
    }
}
