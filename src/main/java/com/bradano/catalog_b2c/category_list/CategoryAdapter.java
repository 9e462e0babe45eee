/*
 * Adapts a list of categories into either list rows or grid cards, chosen once for the whole
 * adapter by the constructor flag. When an item is tapped, it posts a selection event on the
 * default EventBus. Items come from the base adapter's getItems, which the caller fills through
 * setItems.
 */
package com.bradano.catalog_b2c.category_list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bridanix.catalog.common.Category;
import com.bradano.catalog_b2c.base.BaseAdapterEvent;

import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends RecyclerAdapter<Category> {

    /**
     * These are the type codes returned by getItemViewType and switched on both when creating and
     * when binding views.
     */
    private static final int STANDARD = 0;
    private static final int GRID = 1;

    private final boolean displayInGrid;

    public CategoryAdapter(Context context, boolean displayInGrid) {
        super(context);
        this.displayInGrid = displayInGrid;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a single adapter never mixes rows and cards.
        return displayInGrid ? GRID : STANDARD;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case STANDARD:
                return new CategoryView(getContext());
            case GRID:
                return new CategoryGridView(getContext());
            default:
                throw new IllegalArgumentException("Unknown category view type");
        }
    }

    @Override
    protected void onBindItemView(View view, final int position) {
        final Category category = getItems().get(position);

        switch (getItemViewType(position)) {
            case STANDARD:
                ((CategoryView) view).bind(category);
                break;
            case GRID:
                ((CategoryGridView) view).bind(category);
                break;
            default:
                throw new IllegalArgumentException("Unknown category view type");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the tapped view, the position captured at bind time, and the
                // category, so subscribers can act on the item without asking the adapter.
                EventBus.getDefault().post(new SelectCategoryEvent(view, position, category));
            }
        });
    }

    public class SelectCategoryEvent extends BaseAdapterEvent<Category> {
        SelectCategoryEvent(View view, int position, Category category) {
            super(view, position, category);
        }
    }
}
