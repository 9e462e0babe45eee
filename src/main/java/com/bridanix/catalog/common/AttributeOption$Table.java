/*
 * Column and table name constants for the `AttributeOption` table; PARENT_PARENT names the column
 * that holds the parent attribute's code.
 */
package com.bridanix.catalog.common;

public final class AttributeOption$Table
{
  public static final String ID = "id";
  public static final String IMAGE = "image";
  public static final String LABEL = "label";
  public static final String PARENT_PARENT = "parent";
  public static final String POSITION = "position";
  public static final String TABLE_NAME = "AttributeOption";
}
