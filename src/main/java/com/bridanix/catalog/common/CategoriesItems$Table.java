/*
 * Column and table name constants for the `CategoriesItems` link table; each foreign-key column
 * has the same name as its field.
 */
package com.bridanix.catalog.common;

public final class CategoriesItems$Table
{
  public static final String CATEGORY_CATEGORY = "category";
  public static final String ID = "id";
  public static final String ITEM_ITEM = "item";
  public static final String POSITION_POSITION = "position";
  public static final String TABLE_NAME = "CategoriesItems";
}
