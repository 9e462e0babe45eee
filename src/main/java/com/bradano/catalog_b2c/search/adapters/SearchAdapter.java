/*
 * Feeds a list of search result rows to a RecyclerView, one row per list entry. Each position is
 * bound through a BindableViewHolder, which keeps its row and reports taps back through
 * onInternalClick to the listener given at construction.
 */
package com.bradano.catalog_b2c.search.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.catalog_b2c.search.adapters.internal.BindableViewHolder;
import com.bradano.catalog_b2c.search.adapters.internal.ISearchAdapterListener;
import com.bradano.catalog_b2c.search.adapters.internal.RowViewHolder;
import com.bradano.catalog_b2c.search.definition.SearchResultRow;
import com.bradano.catalog_b2c.search.models.SearchResultGroup;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<BindableViewHolder> {

  private static final int SEARCH_ADAPTER_ITEM_VALUE_COUNT = 0;
  private static final int SEARCH_ADAPTER_ITEM_ITEM = 1;

  private final ISearchAdapterListener mSearchAdapterListener;
  private final List<SearchResultRow> mSearchResultRows;

  public SearchAdapter(
      ISearchAdapterListener searchAdapterListener,
      List<SearchResultRow> searchResultRows
  ) {
    mSearchAdapterListener = searchAdapterListener;
    // The list is kept by reference, so changes made by the caller appear only after the
    // RecyclerView is told to refresh.
    mSearchResultRows = searchResultRows;
  }

  @Override
  public int getItemViewType(int position) {
    // Groups get type 0 and every other row gets type 1, but onCreateViewHolder ignores the type,
    // so both kinds use the same RowViewHolder layout.
    SearchResultRow item = getSearchResultRow(position);

    if (item instanceof SearchResultGroup) {
      return SEARCH_ADAPTER_ITEM_VALUE_COUNT;
    }

    return SEARCH_ADAPTER_ITEM_ITEM;
  }

  @Override
  public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return new RowViewHolder(this, parent);
  }

  @Override
  public void onBindViewHolder(BindableViewHolder holder, int position) {

    holder.onBindViewHolder(getSearchResultRow(position));
  }

  @Override
  public int getItemCount() {
    return mSearchResultRows.size();
  }


  public SearchResultRow getSearchResultRow(int position) {
    return mSearchResultRows.get(position);
  }

  /**
   * Internal listener exec before the external listener  @see mSearchAdapterListener
   */
  public void onInternalClick(SearchResultRow item) {

    // The row is passed on unchanged; the listener receives whatever row the tapped holder last
    // bound.
    mSearchAdapterListener.onClick(
        item
    );
  }

}
