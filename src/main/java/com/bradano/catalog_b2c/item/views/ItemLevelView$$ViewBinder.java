/*
 * ButterKnife binder that assigns ItemLevelView's three image views from the ids item_level_1 to
 * item_level_3 of the source, and nulls them on unbind.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ItemLevelView$$ViewBinder<T extends ItemLevelView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All three ids are required, and castView needs each one to be an ImageView; any failure
        // stops binding with the quoted description.
        view = finder.findRequiredView(source, R.id.item_level_1, "field 'level1'");
        target.level1 = finder.castView(view, R.id.item_level_1, "field 'level1'");
        view = finder.findRequiredView(source, R.id.item_level_2, "field 'level2'");
        target.level2 = finder.castView(view, R.id.item_level_2, "field 'level2'");
        view = finder.findRequiredView(source, R.id.item_level_3, "field 'level3'");
        target.level3 = finder.castView(view, R.id.item_level_3, "field 'level3'");
    }

    @Override public void unbind(T target) {
        target.level1 = null;
        target.level2 = null;
        target.level3 = null;
    }
}
