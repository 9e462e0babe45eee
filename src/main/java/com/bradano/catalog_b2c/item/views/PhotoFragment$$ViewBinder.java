/*
 * Stores the fragment's photo ImageView, found by id in the inflated page layout, into the
 * target's field, and clears it again on unbind.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class PhotoFragment$$ViewBinder<T extends PhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override public void unbind(T target) {
    target.photo = null;
  }
}
