/*
 * Recycler view adapter built from an item. It reports zero rows, so the recycler view never asks
 * it to create or bind a view holder.
 */
package com.bradano.catalog_b2c.item.detail;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanix.catalog.common.Item;

public class ItemDetailAdapter extends RecyclerView.Adapter {

  public ItemDetailAdapter(Item item) {

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
  }

  @Override
  public int getItemCount() {
    return 0;
  }
}
