/*
 * Callback that receives the search result row a user tapped.
 */
package com.bradano.catalog_b2c.search.adapters.internal;

import com.bradano.catalog_b2c.search.definition.SearchResultRow;

public interface ISearchAdapterListener {

  void onClick(SearchResultRow data);
}
