/*
 * String constants for the Document table name and its five column names, matching
 * getCreationQuery in Document$Adapter.
 */
package com.bridanix.catalog.common;

public final class Document$Table {
    public static final java.lang.String TABLE_NAME = "Document";
    public static final String ID = "id";
    public static final String LINK = "link";
    public static final String LABEL = "label";
    public static final String DOCTYPE = "docType";
    public static final String ITEM_ITEM = "item";
}
