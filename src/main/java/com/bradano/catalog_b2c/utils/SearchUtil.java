/*
 * Sets up a SearchView expanded and showing the search hint, then clears its focus so the field
 * shows without taking focus.
 */
package com.bradano.catalog_b2c.utils;

import androidx.appcompat.widget.SearchView;

import com.bradano.catalog_b2c.R;

public class SearchUtil {
	
	public static void initSearchUtil( SearchView searchView ){
		
		searchView.setIconifiedByDefault( false );
		searchView.setQueryHint( searchView.getContext().getString( R.string.search_hint ) );
		
		searchView.setIconified( false );
		searchView.setIconifiedByDefault( false );
		
		searchView.clearFocus();
	}
}
