/*
 * A search result row that wraps a catalog item; its display text is the item's formatted
 * reference, then " : ", then the item name.
 */
package com.bradano.catalog_b2c.search.models;

import android.content.Context;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.search.definition.SearchResultRow;
import com.bradano.catalog_b2c.search.definition.SearchResultType;
import com.bradano.catalog_b2c.utils.ItemHelper;

public class SearchResultProduct extends SearchResultRow {

  public final Item item;

  public SearchResultProduct(final Item item) {
    this.item = item;
  }

  @Override
  public SearchResultType getType() {
    return SearchResultType.PRODUCT;
  }

  @Override
  public String getValue(Context context) {
    return ItemHelper.getFormattedRef(context, this.item) + " : " + this.item.name;
  }

  @Override
  public int compareTo(
      SearchResultRow result,
      String contextKeyword
  ) {
    // Every product ties with any row, whatever the keyword.
    return 0;
  }

  @Override
  public long getCount() {
    // A count of 0 makes RowViewHolder leave the count text blank for products.
    return 0;
  }
}
