/*
 * ButterKnife binder for ItemDescDetailView. bind looks up each required child of the source by id
 * and assigns it to the matching field of the target, cast to that field's type. unbind nulls
 * those same nine fields so the target drops its view references.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ItemDescDetailView$$ViewBinder<T extends ItemDescDetailView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description when the id is missing, so the
        // layout must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.short_description, "field 'shortDescription'");
        target.shortDescription = finder.castView(view, R.id.short_description, "field 'shortDescription'");
        view = finder.findRequiredView(source, R.id.detail_program, "field 'program'");
        target.program = finder.castView(view, R.id.detail_program, "field 'program'");
        view = finder.findRequiredView(source, R.id.detail_ref, "field 'ref'");
        target.ref = finder.castView(view, R.id.detail_ref, "field 'ref'");
        view = finder.findRequiredView(source, R.id.detail_last_separator, "field 'lastSeparator'");
        // The separator is stored as a plain View, so it needs no cast.
        target.lastSeparator = view;
        view = finder.findRequiredView(source, R.id.detail_icon_infos, "field 'iconsView'");
        // castView fails when the found view is not of the field's type, here ItemIconsView; the
        // same holds for the level and finish views below.
        target.iconsView = finder.castView(view, R.id.detail_icon_infos, "field 'iconsView'");
        view = finder.findRequiredView(source, R.id.detail_level, "field 'levelView'");
        target.levelView = finder.castView(view, R.id.detail_level, "field 'levelView'");
        view = finder.findRequiredView(source, R.id.detail_level_label, "field 'detailLevelLabel'");
        target.detailLevelLabel = finder.castView(view, R.id.detail_level_label, "field 'detailLevelLabel'");
        view = finder.findRequiredView(source, R.id.detail_finish_view, "field 'finishView'");
        target.finishView = finder.castView(view, R.id.detail_finish_view, "field 'finishView'");
    }

    @Override public void unbind(T target) {
        target.name = null;
        target.shortDescription = null;
        target.program = null;
        target.ref = null;
        target.lastSeparator = null;
        target.iconsView = null;
        target.levelView = null;
        target.detailLevelLabel = null;
        target.finishView = null;
    }
}
