/*
 * Base holder for a search result row. It inflates the row layout, binds its value and count text
 * views, and remembers the row last bound. When it is built with an adapter, it forwards taps on
 * the whole row to that adapter.
 */
package com.bradano.catalog_b2c.search.adapters.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.search.adapters.SearchAdapter;
import com.bradano.catalog_b2c.search.definition.SearchResultRow;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {

  protected SearchResultRow _item;
  TextView mValue;
  TextView mCount;

  private SearchAdapter _adapter = null;

  public BindableViewHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  private SearchResultRow getItem() {
    return _item;
  }

  public BindableViewHolder(
      SearchAdapter searchAdapter,
      ViewGroup parent
  ) {
    this(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.search_view_result_item, parent, false)
    );

    _adapter = searchAdapter;

    // Only this constructor installs the click listener; a holder built with the view-only
    // constructor keeps a null adapter and reacts to no taps.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        _adapter.onInternalClick(getItem());
      }
    });

  }


  /**
   * Keep a copy of the binded item to be use on click event
   */
  public void onBindViewHolder(SearchResultRow item) {

    _item = item;
  }

}
