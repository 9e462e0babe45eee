/*
 * Finds the progress bar in the activity's layout by id and stores it in the activity's
 * progressBar field, and nulls that field again on unbind; bind throws if the id is absent.
 */
package com.bradano.catalog_b2c.item.detail.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class DownloadActivity$$ViewBinder<T extends com.bradano.catalog_b2c.item.detail.activities.DownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.progressBar = null;
  }
}
