/*
 * Column and table name constants for the `Attribute` table, matching the names its adapter uses.
 */
package com.bridanix.catalog.common;

public final class Attribute$Table
{
  public static final String CODE = "code";
  public static final String LABEL = "label";
  public static final String TABLE_NAME = "Attribute";
  public static final String TYPENAME = "typeName";
}
