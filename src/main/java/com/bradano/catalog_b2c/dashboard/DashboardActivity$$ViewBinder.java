/*
 * Extends the search screen's binder: bind assigns the dashboard's toolbar, drawer and
 * new-products list into DashboardActivity's package-private fields and sets click listeners on
 * the lists, legal and personal-data drawer entries that call the matching activity methods;
 * unbind clears the three fields after the parent's.
 */
package com.bradano.catalog_b2c.dashboard;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.search.activities.AbstractSearchActivity$$ViewBinder;

/**
 * Binds the dashboard's views after the parent binder's, and wires the three drawer entries.
 */
public class DashboardActivity$$ViewBinder<T extends DashboardActivity> extends AbstractSearchActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the parent binder first, so the search screen's own views are assigned before the
        // dashboard's.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error quoting the given description when the id is
        // missing, so every view used here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.toolbar_light, "field 'toolbarLight'");
        target.toolbarLight = finder.<Toolbar>castView(view, R.id.toolbar_light, "field 'toolbarLight'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.<DrawerLayout>castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.dashboard_new_refs, "field 'newRefsRecycler'");
        target.newRefsRecycler = finder.<RecyclerView>castView(view, R.id.dashboard_new_refs, "field 'newRefsRecycler'");
        view = finder.findRequiredView(source, R.id.drawer_item_lists, "method 'onDrawerLists'");
        // The listener forwards the click to a package-private method of the activity; the clicked
        // view itself is not passed on.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onDrawerLists();
            }
        });
        view = finder.findRequiredView(source, R.id.drawer_item_legal, "method 'onDrawerLegal'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onDrawerLegal();
            }
        });
        view = finder.findRequiredView(source, R.id.drawer_item_personal_data, "method 'onDrawerPersonalData'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onDrawerPersonalData();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.toolbarLight = null;
        target.drawerLayout = null;
        target.newRefsRecycler = null;
    }
}
