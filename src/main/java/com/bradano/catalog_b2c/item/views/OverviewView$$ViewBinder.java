/*
 * Looks up the overview's title, intro and content children by id and stores them in the target's
 * fields. It also makes clicks on the title call onTitleClick. Unbind nulls all three fields.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class OverviewView$$ViewBinder<T extends OverviewView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overview_title, "field 'title' and method 'onTitleClick'");
    target.title = finder.castView(view, R.id.overview_title, "field 'title'");
    // The same view found for the title field also carries the click listener, which filters rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.overview_intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.overview_intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.overview_content, "field 'content'");
    target.content = finder.castView(view, R.id.overview_content, "field 'content'");
  }

  /**
   * After unbind the target's fields are null, so applyItem and expand must not run on it.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.intro = null;
    target.content = null;
  }
}
