/*
 * Stores the video row's title TextView and routes clicks on video_button to onVideoClicked,
 * through a listener that filters rapid repeat clicks. The button is not kept as a field, so
 * unbind only clears titleView.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class VideoView$$ViewBinder<T extends VideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.video_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.video_button, "method 'onVideoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVideoClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
