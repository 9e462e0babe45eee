/*
 * Wires the share view's find_reseller child to its onShareClick handler once the layout is
 * inflated. The view is not kept as a field, so unbind has nothing to clear.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class ItemShareDetailView$$ViewBinder<T extends ItemShareDetailView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing from the layout, naming the handler in the message.
    view = finder.findRequiredView(source, R.id.find_reseller, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
