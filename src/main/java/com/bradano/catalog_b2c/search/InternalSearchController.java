package com.bradano.catalog_b2c.search;

import android.util.Log;

import com.bridanix.catalog.StringUtil;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.search.definition.SearchResultRow;
import com.bradano.catalog_b2c.search.models.SearchResult;
import com.bradano.catalog_b2c.search.models.SearchResultGroup;
import com.bradano.catalog_b2c.search.models.SearchResultProduct;
import com.bradano.catalog_b2c.utils.ItemHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Access to search is provided via EventBus.
 */
public class InternalSearchController {

    /**
     * Eager singleton. Building it registers with the default EventBus, so search requests are
     * handled once the class is loaded.
     */
    private final static InternalSearchController _search_controller = new InternalSearchController();

    private InternalSearchId _current_search_id;

    //////////////////////////////////////////////////////////////////////
    ///   Accessors
    //////////////////////////////////////////////////////////////////////

    /**
     * Ask search manager to register in EventBus to propagate event
     */
    private InternalSearchController() {
        EventBus.getDefault().register(this);
    }

    public static InternalSearchController getInstance() {
        return _search_controller;
    }

    /**
     * Create search id (used to discard results of older searches)
     */
    private InternalSearchId createSearch() {
        return new InternalSearchId();
    }


    /**
     * Public API to launch searchFor, query an event (avoid on-cancel-multiple search => just result to last (attempt) search)
     */
    public void searchFor(Class caller, String string_to_search) {
        // The request is posted as an event and runs in searchAsync on a background thread, not on
        // the caller's thread.
        EventBus.getDefault().post(new StartSearching(caller, string_to_search));
    }

    /**
     * Process search in async mode with eventbus
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void searchAsync(StartSearching event) {
        // Each run marks itself as the current search before working, so a slower, older run can
        // detect it was superseded.
        InternalSearchId search_id = _current_search_id = createSearch();

        String string_to_search = event.string_to_search;
        List<SearchResultRow> results = new ArrayList<SearchResultRow>();

        /* Product name */
        List<SearchResultRow> results_products = getProductsFromName(string_to_search);
        results.addAll(results_products);

        /* Propose Auto Complete Items for matching products */
        List<SearchResultRow> results_auto_complete = getAutoCompleteItemsFromMatch(string_to_search);
        results.addAll(results_auto_complete);

        /* Post Results to Sticky, only if this is still the latest search */
        if (_current_search_id == search_id) {
            EventBus.getDefault().postSticky(new SearchResult(event.caller, event.string_to_search, results));
        }
    }

    /*
       ******************************************************************
       && ProductsSearchResult
       ******************************************************************
       */

    private List<SearchResultRow> getProductsFromName(String string_to_search) {
        // Spaces are stripped before matching references, e.g. "12 34" becomes "1234"; null
        // becomes an empty string.
        if (string_to_search != null)
            string_to_search = string_to_search.replaceAll(" ", "");
        else
            string_to_search = "";

        List<SearchResultRow> adapterItemList = new ArrayList<SearchResultRow>();

        //////////////////////////////////////////////////////////////////////
        /// Search for items matching REF
        //////////////////////////////////////////////////////////////////////
        List<Item> items = ItemHelper.getInstance().findAllItemsMatchingRef(string_to_search);

        final String string_to_research = string_to_search;
        // Sort according to position of the match in the ref
        Collections.sort(items, new Comparator<Item>() {

            // Items without a ref sort last. Others sort by where the text occurs in the ref,
            // earliest first: "1234" in "123456" (index 0) ranks before "001234" (index 2).
            @Override
            public int compare(Item item, Item item2) {
                if (item.ref == null)
                    return 1;
                if (item2.ref == null)
                    return -1;

                Integer i1 =  item.ref.indexOf(string_to_research);
                Integer i2 =  item2.ref.indexOf(string_to_research);

                if (i1 < i2)
                    return -1;
                else if (i1 > i2)
                    return 1;
                else
                    return 0;
            }
        });

        // Manage items found
        for (Item item : items) {
            adapterItemList.add(new SearchResultProduct(item));
        }

        return adapterItemList;
    }

    /*
       ******************************************************************
       && AutoCompleteSearchResult
       ******************************************************************
       */

    private List<SearchResultRow> getAutoCompleteItemsFromMatch(String string_to_search) {
        // Items are looked up with the normalized text, but autocomplete labels are taken from the
        // raw text.
        String normalized_string = StringUtil.normalize(string_to_search);

        Log.d("Search", "looking for " + string_to_search);
        List<SearchResultRow> adapterItemList = new ArrayList<SearchResultRow>();

        //////////////////////////////////////////////////////////////////////
        /// Search for items matching Autocomplete
        //////////////////////////////////////////////////////////////////////
        Map<String,Integer> map_autocomplete = new HashMap<String, Integer>();
        List<Item> items = ItemHelper.getInstance().findAllItemsMatching(normalized_string);
        ItemHelper.sortItems(items, normalized_string);
        // Manage items found
        for (Item item : items) {
            // Recover autocomplete matching search string
            String autocomplete = item.findAutocomplete(string_to_search);
            // Add autocomplete to display list
            if (autocomplete != null) {
                // Counts the matching items sharing each autocomplete label; three items giving
                // the same label make one group with count 3.
                if (!map_autocomplete.containsKey(autocomplete)) {
                    map_autocomplete.put(autocomplete, 0);
                }
                int count = map_autocomplete.get(autocomplete);
                map_autocomplete.put(autocomplete, ++count);
            }
        }

        // Send autocomplete changes to display list
        for (Map.Entry<String,Integer> entry : map_autocomplete.entrySet()) {
            // HashMap order is arbitrary, so the groups are sorted afterwards.
            adapterItemList.add(new SearchResultGroup(entry.getKey(), entry.getValue(), StringUtil.normalize(entry.getKey())));
        }

        /* Order groups */
        Collections.sort(adapterItemList, new Comparator<SearchResultRow>() {
            @Override
            public int compare(SearchResultRow row1, SearchResultRow row2) {
                // The negated comparison puts the highest count first.
                return -(Long.valueOf(row1.getCount()).compareTo(Long.valueOf(row2.getCount())));
            }
        });

        return adapterItemList;
    }


    //////////////////////////////////////////////////////////////////////
    ///  Locale Classes
    //////////////////////////////////////////////////////////////////////

    /**
     * Event requesting a new search
     */

    private class StartSearching {

        /**
         * Passed unchanged into the SearchResult.
         */
        final Class caller;
        final String string_to_search;

        public StartSearching(Class caller, String string_to_search) {
            this.caller = caller;
            this.string_to_search = string_to_search;
        }
    }

    /**
     * Notify acts that search mode changed => ask to display
     */
    public static class RefreshController {

    }

}
