/*
 * Common shape of a search result row: its kind, display text, count, and ordering against another
 * row.
 */
package com.bradano.catalog_b2c.search.definition;

import android.content.Context;

public abstract class SearchResultRow {

  public abstract SearchResultType getType();

  public abstract String getValue(final Context context);

  public abstract long getCount();

  public abstract int compareTo(
      SearchResultRow result,
      String contextKeyword
  );
}
