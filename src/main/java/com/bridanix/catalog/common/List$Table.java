/*
 * Table and column names of List, as constants for query building.
 */
package com.bridanix.catalog.common;

public final class List$Table {
  public static final String TABLE_NAME = "List";


  public static final String ID = "id";


  public static final String NAME = "name";


  public static final String DISCOUNT = "discount";


}
