/*
 * Holds one search outcome: the searched text, the matching rows, and the class that requested it.
 */
package com.bradano.catalog_b2c.search.models;

import com.bradano.catalog_b2c.search.definition.SearchResultRow;

import java.util.List;

public class SearchResult {

  public final String researched_string;
  public final List<SearchResultRow> results;
  public final Class caller;

  public SearchResult(Class caller, String researched_string, List<SearchResultRow> results) {
    this.researched_string = researched_string;
    this.results = results;
    this.caller = caller;
  }
}
