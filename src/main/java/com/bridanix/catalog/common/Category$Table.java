/*
 * Holds the Category table's name and its column names as string constants, one for each column
 * field of Category.
 */
package com.bridanix.catalog.common;

public final class Category$Table
{
  public static final String ID = "id";
  public static final String LABEL = "label";
  public static final String LEVEL = "level";
  public static final String PARENT = "parent";
  public static final String TABLE_NAME = "Category";
  public static final String THUMBNAIL = "thumbnail";
}
