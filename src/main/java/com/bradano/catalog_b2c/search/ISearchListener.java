/*
 * Host contract the search controller uses to swap the support toolbar, refresh the options menu,
 * pick a navigation icon per toolbar style and learn the style to return to.
 */
package com.bradano.catalog_b2c.search;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bradano.catalog_b2c.dashboard.ActionBarStyle;

public interface ISearchListener {

    ActionBar getSupportActionBar();

    void invalidateOptionsMenu();

    void setSupportActionBar(Toolbar toolbar);

    int getNavigationIconForSearchToolbar();

    int getNavigationIconForStandardToolbar();

    ActionBarStyle getDefaultActionBarStyle();
}
