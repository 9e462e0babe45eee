/*
 * Looks up the photo view in the given source when a FullscreenPhotoActivity is bound, casts it
 * into the activity's mPhoto field, and clears that field again on unbind.
 */
package com.bradano.catalog_b2c.item.detail.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class FullscreenPhotoActivity$$ViewBinder<T extends FullscreenPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.mPhoto = null;
  }
}
