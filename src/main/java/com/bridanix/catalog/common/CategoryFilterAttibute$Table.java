/*
 * Names the CategoryFilterAttibute table and its three columns as string constants, matching
 * getCreationQuery.
 */
package com.bridanix.catalog.common;

public final class CategoryFilterAttibute$Table {
    public static final java.lang.String TABLE_NAME = "CategoryFilterAttibute";
    public static final String ID = "id";
    public static final String CATEGORY_CATEGORY = "category";
    public static final String ATTRIBUTE_ATTRIBUTE = "attribute";
}
