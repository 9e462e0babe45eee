/*
 * Table and column names of ListNewRef; item holds the Item's ref.
 */
package com.bridanix.catalog.common;

public final class ListNewRef$Table {
  public static final String TABLE_NAME = "ListNewRef";


  public static final String ID = "id";


  public static final String ITEM_ITEM = "item";


  public static final String CREATEDAT = "createdAt";


}
