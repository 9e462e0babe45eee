/*
 * Wires a ChooseQuantityView to its inflated layout. bind looks up the quantity, title and message
 * text views and stores them in the view's package-visible fields. It then attaches click handlers
 * that forward the increment and decrement buttons to onIncrement and onDecrement. unbind clears
 * only the three field references, and the click listeners stay on the buttons.
 */
package com.bradano.catalog_b2c.personal_list.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class ChooseQuantityView$$ViewBinder<T extends ChooseQuantityView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.quantity, "field 'mQuantity'");
    target.mQuantity = finder.castView(view, R.id.quantity, "field 'mQuantity'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.increment, "method 'onIncrement'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap changes the count
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onIncrement();
      }
    });
    view = finder.findRequiredView(source, R.id.decrement, "method 'onDecrement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDecrement();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mQuantity = null;
    target.title = null;
    target.message = null;
  }
}
