/*
 * Table and column names of ListItem; list holds a List id and item holds an Item ref.
 */
package com.bridanix.catalog.common;

public final class ListItem$Table {
  public static final String TABLE_NAME = "ListItem";


  public static final String ID = "id";


  public static final String LIST_LIST = "list";


  public static final String ITEM_ITEM = "item";


  public static final String COUNT = "count";


}
