/*
 * Binds the fragment's floating action button and its lists RecyclerView by id, and routes the
 * button's clicks to onAddListClicked. unbind clears both fields.
 */
package com.bradano.catalog_b2c.personal_list.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class AbstractPersonalListFragment$$ViewBinder<T extends AbstractPersonalListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view lookup serves both the addNewList field and the click handler, so the
    // description string names both for the error message.
    view = finder.findRequiredView(source, R.id.fab, "field 'addNewList' and method 'onAddListClicked'");
    target.addNewList = finder.castView(view, R.id.fab, "field 'addNewList'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap opens only one add-list dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddListClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_my_lists, "field 'recyclerMyList'");
    target.recyclerMyList = finder.castView(view, R.id.recycler_my_lists, "field 'recyclerMyList'");
  }

  @Override
  public void unbind(T target) {
    target.addNewList = null;
    target.recyclerMyList = null;
  }
}
