/*
 * ButterKnife binder for NewRefView. It finds the image and label by id among the view's own
 * children, stores them in its fields and names the missing field when an id is absent; unbind
 * nulls both references.
 */
package com.bradano.catalog_b2c.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class NewRefView$$ViewBinder<T extends NewRefView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.new_ref_image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.new_ref_image, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.new_ref_label, "field 'labelView'");
        target.labelView = finder.castView(view, R.id.new_ref_label, "field 'labelView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.labelView = null;
    }
}
