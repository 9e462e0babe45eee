/*
 * Table and column names of ItemPicture, for building queries; the item column holds the linked
 * Item's sku.
 */
package com.bridanix.catalog.common;

public final class ItemPicture$Table {
  public static final String TABLE_NAME = "ItemPicture";


  public static final String ID = "id";


  public static final String POSITION = "position";


  public static final String PICTURE = "picture";


  public static final String ITEM_ITEM = "item";


}
