/*
 * ButterKnife binder that assigns ItemFinishView's name text view, label text view and recycler
 * view from the source by id, and nulls all three on unbind.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ItemFinishView$$ViewBinder<T extends ItemFinishView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.finish_name, "field 'name'");
        target.name = finder.castView(view, R.id.finish_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.finish_label, "field 'label'");
        target.label = finder.castView(view, R.id.finish_label, "field 'label'");
        // The finish list must be a RecyclerView in the layout; a missing id or a different view
        // type fails here with the quoted description.
        view = finder.findRequiredView(source, R.id.finish_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.finish_recycler, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.name = null;
        target.label = null;
        target.recyclerView = null;
    }
}
