/*
 * Connects SearchView's package-private view fields to the views in its inflated layout, and
 * clears them again on unbind. In bind, each view is looked up by id with findRequiredView, then
 * cast to its field's type. The quoted field name is used only in the error raised when the id is
 * missing or the view has the wrong type.
 */
package com.bradano.catalog_b2c.search.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class SearchView$$ViewBinder<T extends SearchView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
        target.mSearchView = finder.<androidx.appcompat.widget.SearchView>castView(view, R.id.search_view, "field 'mSearchView'");
        view = finder.findRequiredView(source, R.id.toolbar_search, "field 'mToolbarSearch'");
        target.mToolbarSearch = finder.<Toolbar>castView(view, R.id.toolbar_search, "field 'mToolbarSearch'");
        view = finder.findRequiredView(source, R.id.search_area, "field 'mSearchArea'");
        target.mSearchArea = finder.<LinearLayout>castView(view, R.id.search_area, "field 'mSearchArea'");
        view = finder.findRequiredView(source, R.id.search_content, "field 'mSearchContent'");
        target.mSearchContent = finder.<RecyclerView>castView(view, R.id.search_content, "field 'mSearchContent'");
        view = finder.findRequiredView(source, R.id.container_result, "field 'mContainerItemResult'");
        target.mContainerItemResult = finder.<FrameLayout>castView(view, R.id.container_result, "field 'mContainerItemResult'");
    }

    @Override
    public void unbind(T target) {
        target.mSearchView = null;
        target.mToolbarSearch = null;
        target.mSearchArea = null;
        target.mSearchContent = null;
        target.mContainerItemResult = null;
    }
}
