/*
 * A search result row for a group and the number of products in it, identified by its normalized
 * name.
 */
package com.bradano.catalog_b2c.search.models;

import android.content.Context;

import com.bradano.catalog_b2c.search.definition.SearchResultRow;
import com.bradano.catalog_b2c.search.definition.SearchResultType;

public class SearchResultGroup extends SearchResultRow {

  public final String name;
  public final long count;

  /**
   * Normalized version of the name for equals / hashcode mainly
   */
  private final String normalized;


  public SearchResultGroup(
      String value,
      long count,
      String normalizedString
  ) {
    this.name = value;
    this.count = count;
    // normalizedString must not be null, because hashCode and equals call methods on it.
    this.normalized = normalizedString;

  }

  @Override
  public SearchResultType getType() {
    return SearchResultType.GROUP;
  }

  @Override
  public String getValue(Context context) {
    return name;
  }

  @Override
  public long getCount() {
    return count;
  }

  @Override
  public int compareTo(
      SearchResultRow result,
      String contextKeyword
  ) {
    // Against null this group sorts first (-1), and against a row that is not a group it sorts
    // after (1). Two groups tie (0), whatever their names or counts.
    if (result == null) {
      return -1;
    }

    if (!this.getClass().isInstance(result)) {
      return 1;
    }

    return 0;
  }

  @Override
  public int hashCode() {
    return normalized.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    // Only the normalized name counts here, so groups with different display names or counts but
    // the same normalized name are equal. A String equal to that normalized name also matches.
    if (o instanceof String) {
      return normalized.equals(o);
    } else if (o instanceof SearchResultGroup) {
      SearchResultGroup _o = (SearchResultGroup) o;
      return normalized.equals(_o.normalized);
    }

    return super.equals(o);
  }
}
