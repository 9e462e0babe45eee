/*
 * Connects a DocumentsView to its layout. It stores the expandable title, the collapsible content,
 * the videos heading and container, the separator and the documents container. Title clicks call
 * onTitleClick through a debouncing listener. unbind sets all six fields back to null.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class DocumentsView$$ViewBinder<T extends DocumentsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.document_title, "field 'title' and method 'onTitleClick'");
    target.title = finder.castView(view, R.id.document_title, "field 'title'");
    // The listener is attached to the title view found just above, before the view variable is
    // reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.document_content, "field 'content'");
    target.content = finder.castView(view, R.id.document_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.documents_videos_title, "field 'videosTitle'");
    target.videosTitle = finder.castView(view, R.id.documents_videos_title, "field 'videosTitle'");
    view = finder.findRequiredView(source, R.id.document_videos_container, "field 'videosContainer'");
    target.videosContainer = finder.castView(view, R.id.document_videos_container, "field 'videosContainer'");
    view = finder.findRequiredView(source, R.id.documents_separator, "field 'separator'");
    // The separator stays a plain View, so no cast is made.
    target.separator = view;
    view = finder.findRequiredView(source, R.id.document_docs_container, "field 'docsContainer'");
    target.docsContainer = finder.castView(view, R.id.document_docs_container, "field 'docsContainer'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.content = null;
    target.videosTitle = null;
    target.videosContainer = null;
    target.separator = null;
    target.docsContainer = null;
  }
}
