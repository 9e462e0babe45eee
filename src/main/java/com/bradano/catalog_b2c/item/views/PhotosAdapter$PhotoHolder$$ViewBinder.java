/*
 * Stores the page's photo ImageView into a PhotosAdapter.PhotoHolder while the holder is being
 * constructed, failing if the id is missing. Unbind clears the field.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class PhotosAdapter$PhotoHolder$$ViewBinder<T extends PhotosAdapter.PhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override public void unbind(T target) {
    target.photo = null;
  }
}
