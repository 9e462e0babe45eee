/*
 * Concrete holder that fills in the row text and count for any kind of search result row.
 */
package com.bradano.catalog_b2c.search.adapters.internal;

import android.view.View;
import android.view.ViewGroup;

import com.bradano.catalog_b2c.search.adapters.SearchAdapter;
import com.bradano.catalog_b2c.search.definition.SearchResultRow;

public class RowViewHolder extends BindableViewHolder {

  public RowViewHolder(View itemView) {
    super(itemView);
  }

  public RowViewHolder(
      SearchAdapter searchAdapter,
      ViewGroup parent
  ) {
    super(searchAdapter, parent);
  }


  @Override
  public void onBindViewHolder(SearchResultRow item) {

    super.onBindViewHolder(item);

    mValue.setText(item.getValue(itemView.getContext()));
    // Only positive counts are shown: a group with 12 products shows "12", while products, whose
    // count is 0, leave the count blank.
    if (item.getCount() > 0) {
      mCount.setText(String.format("%d", item.getCount()));
    } else {
      mCount.setText("");
    }
  }
}
