package com.bradano.catalog_b2c.search.definition;

/**
 * Kind of a result row; PRODUCT rows show a reference and name, GROUP rows a product count.
 */
public enum SearchResultType {
  PRODUCT,    // ref + name
  GROUP       // group + count of product inside
}
