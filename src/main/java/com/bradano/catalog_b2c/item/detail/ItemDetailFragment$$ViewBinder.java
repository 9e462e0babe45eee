/*
 * Looks up each of the fragment's bound views in the inflated layout by resource id and stores it
 * in the matching field of the fragment, then nulls those same fields on unbind. bind runs from
 * the fragment's ButterKnife.bind call and must finish before any code reads the fields. unbind
 * drops the references so the fragment keeps no views once its layout is gone.
 */
package com.bradano.catalog_b2c.item.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

/**
 * The bound on T lets the same binder fill any subclass of the fragment, since only fields
 * declared in ItemDetailFragment are touched.
 */
public class ItemDetailFragment$$ViewBinder<T extends com.bradano.catalog_b2c.item.detail.ItemDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, naming the quoted field, when
    // an id is absent, so every id here must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    // The view's class must match the field's declared type, so changing a view's class in the layout
    // requires changing the field too.
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.item_photo_detail, "field 'photoDetail'");
    target.photoDetail = finder.castView(view, R.id.item_photo_detail, "field 'photoDetail'");
    view = finder.findRequiredView(source, R.id.item_desc_detail, "field 'descDetail'");
    target.descDetail = finder.castView(view, R.id.item_desc_detail, "field 'descDetail'");
    view = finder.findRequiredView(source, R.id.item_price_detail, "field 'priceDetail'");
    target.priceDetail = finder.castView(view, R.id.item_price_detail, "field 'priceDetail'");
    view = finder.findRequiredView(source, R.id.overview, "field 'overview'");
    target.overview = finder.castView(view, R.id.overview, "field 'overview'");
    view = finder.findRequiredView(source, R.id.technical_detail, "field 'technicalDetails'");
    target.technicalDetails = finder.castView(view, R.id.technical_detail, "field 'technicalDetails'");
    view = finder.findRequiredView(source, R.id.item_documents, "field 'documentsView'");
    target.documentsView = finder.castView(view, R.id.item_documents, "field 'documentsView'");
    view = finder.findRequiredView(source, R.id.item_legal_documents, "field 'legalDocumentsView'");
    target.legalDocumentsView = finder.castView(view, R.id.item_legal_documents, "field 'legalDocumentsView'");
    view = finder.findRequiredView(source, R.id.legal_price, "field 'legalPrice'");
    target.legalPrice = finder.castView(view, R.id.legal_price, "field 'legalPrice'");
  }

  /**
   * Clears the ten fields that bind set, so any later read of them in the fragment gets null.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.container = null;
    target.photoDetail = null;
    target.descDetail = null;
    target.priceDetail = null;
    target.overview = null;
    target.technicalDetails = null;
    target.documentsView = null;
    target.legalDocumentsView = null;
    target.legalPrice = null;
  }
}
