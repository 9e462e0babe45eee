/*
 * Lists a product's finish variants as image samples in a recycler view and draws the sample of
 * the currently shown item larger than the others. The items are handed to the base adapter. Each
 * bind finds the image by resource name and sets its size from one of two dimension resources.
 */
package com.bradano.catalog_b2c.item.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ImageUtils;

import java.util.List;

public class ItemFinishAdapter extends RecyclerAdapter<Item> {
    private final List<Item> items;
    /**
     * Read in onBindItemView to compare skus, so it must be non-null whenever a row is bound.
     */
    private Item currentItem;

    public ItemFinishAdapter(final Context context, final List<Item> items, final Item currentItem) {
        super(context);
        setItems(items);
        this.items = items;
        this.currentItem = currentItem;
    }

    @Override
    protected View onCreateItemView(final ViewGroup parent, final int viewType) {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.finish_view, parent, false);
    }

    @Override
    protected void onBindItemView(final View view, int position) {
        final ImageView imageView = ButterKnife.findById(view, R.id.finish_view_sample);

        final Item item = getItems().get(position);
        imageView.setImageResource(ImageUtils.getResIdByName(getContext(), item.finishImage));

        final int size;
        // Rows are matched by sku, not by object identity, so a separate Item object with the same
        // sku still counts as selected. The chosen size is applied to both width and height, which
        // keeps every sample square.
        if (item.sku.equals(currentItem.sku)) {
            size = this.getContext().getResources().getDimensionPixelSize(R.dimen.finish_sample_selected_size);
        } else {
            size = this.getContext().getResources().getDimensionPixelSize(R.dimen.finish_sample_size);
        }
        // The size is written on every bind because a recycled view keeps the size from the row it
        // showed before; an unselected row reusing the selected view would otherwise stay large.
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        imageView.setLayoutParams(layoutParams);
    }
}
