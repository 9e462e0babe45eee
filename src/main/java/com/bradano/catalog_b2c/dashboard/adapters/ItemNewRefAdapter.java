/*
 * Shows ListNewRef entries in a RecyclerAdapter, each as a NewRefView filled by its bind method.
 * Tapping a card opens ItemDetailActivity for that entry's item, using the intent from
 * ItemDetailActivity.createIntent.
 */
package com.bradano.catalog_b2c.dashboard.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bridanix.catalog.common.ListNewRef;
import com.bradano.catalog_b2c.dashboard.views.NewRefView;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;

public class ItemNewRefAdapter extends RecyclerAdapter<ListNewRef> {

    public ItemNewRefAdapter(Context context) {
        super(context);
    }

    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return new NewRefView(getContext());
    }

    protected void onBindItemView(View view, int position) {
        // The entry is held in a final local so the click listener below captures this row's item.
        // Each bind sets a new listener, so a recycled card opens the item it currently shows.
        final ListNewRef newRef = getItems().get(position);
        final NewRefView newRefView = (NewRefView) view;
        newRefView.bind(newRef);
        newRefView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(ItemDetailActivity.createIntent(getContext(), newRef.item));
            }
        });
    }
}
