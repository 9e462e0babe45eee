/*
 * String constants for the ItemAttributeValue table name and its five column names, the same
 * strings used in ItemAttributeValue$Adapter.
 */
package com.bridanix.catalog.common;

public final class ItemAttributeValue$Table {
    public static final java.lang.String TABLE_NAME = "ItemAttributeValue";
    public static final String ID = "id";
    public static final String ITEM_ITEM = "item";
    public static final String ATTRIBUTE_ATTRIBUTE = "attribute";
    public static final String OPTION_OPTION = "option";
    public static final String VALUE = "value";
}
