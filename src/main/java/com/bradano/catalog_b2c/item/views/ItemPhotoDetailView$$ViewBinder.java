/*
 * ButterKnife binder that assigns ItemPhotoDetailView's photosPager from the item_photos_pager id
 * of the source, casting it to ViewPager, and clears it on unbind.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ItemPhotoDetailView$$ViewBinder<T extends ItemPhotoDetailView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding fails with the quoted description when the id is absent.
        view = finder.findRequiredView(source, R.id.item_photos_pager, "field 'photosPager'");
        target.photosPager = finder.castView(view, R.id.item_photos_pager, "field 'photosPager'");
    }

    @Override public void unbind(T target) {
        target.photosPager = null;
    }
}
