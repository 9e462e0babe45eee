/*
 * DashboardActivity compares the current style against LIGHT to choose its menu and what its
 * navigation button does.
 */
package com.bradano.catalog_b2c.dashboard;

/**
 * Toolbar modes of the search screens: LIGHT shows the screen's standard toolbar, SEARCH the
 * search view's toolbar in its place.
 */
public enum ActionBarStyle {
    LIGHT,
    SEARCH
}
