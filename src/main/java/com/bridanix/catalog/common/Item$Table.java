/*
 * Gathers the Item table name and its 29 column names as string constants. Item$Adapter uses them
 * as ContentValues keys, in its sku where clauses and as its caching column. Each value equals the
 * camelCase column name in the creation query and the name loadFromCursor looks up.
 */
package com.bridanix.catalog.common;

public final class Item$Table {

  public static final String TABLE_NAME = "Item";

  /**
   * Primary-key column, also used by the adapter as its caching column.
   */
  public static final String SKU = "sku";

  public static final String NAME = "name";

  public static final String NEWFROM = "newFrom";

  public static final String NEWTO = "newTo";

  public static final String ADVANTAGES = "advantages";

  public static final String REF = "ref";

  public static final String FORMATTEDREF = "formattedRef";

  public static final String PROGRAMNAME = "programName";

  public static final String SKILLLEVEL = "skillLevel";

  public static final String DESCRIPTION = "description";

  public static final String PRICE = "price";

  public static final String UNIT = "unit";

  public static final String THUMBNAIL = "thumbnail";

  public static final String FINISHNAME = "finishName";

  public static final String FINISHIMAGE = "finishImage";

  public static final String OVERVIEWINTRO = "overviewIntro";

  public static final String OVERVIEWITEMSJSON = "overviewItemsJson";

  public static final String TECHNICALDETAILSJSON = "technicalDetailsJson";

  public static final String URL = "url";

  public static final String CONFIGURABLEID = "configurableId";

  public static final String EAN = "ean";

  public static final String PACKAGING = "packaging";

  public static final String VOLUME = "volume";

  public static final String WEIGHT = "weight";

  /**
   * Holds the Boolean flag as the INTEGER produced by the Boolean type converter.
   */
  public static final String ISSTOCKDISTRIB = "isStockDistrib";

  /**
   * This column and the next three persist the normalized text that Item searches.
   */
  public static final String NAME_NORMALIZED = "name_normalized";

  public static final String DESCRIPTION_NORMALIZED = "description_normalized";

  public static final String OVERVIEW_NORMALIZED = "overview_normalized";

  public static final String TECHNICALDETAILS_NORMALIZED = "technicalDetails_normalized";

}
