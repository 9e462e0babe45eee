/*
 * Wires a CaractDetailView to its layout by storing the title view and the content container. It
 * also attaches a debouncing click listener to the title that calls onTitleClick. unbind clears
 * both fields.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class CaractDetailView$$ViewBinder<T extends CaractDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.caracts_title, "field 'expandableTitleView' and method 'onTitleClick'");
    target.expandableTitleView = finder.castView(view, R.id.caracts_title, "field 'expandableTitleView'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so rapid taps
    // do not toggle the section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.technical_content, "field 'content'");
    target.content = finder.castView(view, R.id.technical_content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.expandableTitleView = null;
    target.content = null;
  }
}
