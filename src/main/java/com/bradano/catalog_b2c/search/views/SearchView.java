/*
 * A search panel that combines a query field, a suggestion list and a container for a full item
 * list fragment. Typing three or more characters asks InternalSearchController to search, tagged
 * with the host activity's class. Results reach onEvent, which ignores those for other callers and
 * fills the list through SearchAdapter; row clicks come back through onClick. Submitting a query
 * replaces the container's fragment with an ItemListFragment, and back presses unwind the item
 * list first, then the suggestions. Fragment and back handling cast the context to
 * AppCompatActivity, so the view must live in one.
 */
package com.bradano.catalog_b2c.search.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.item.list.ItemListFragment;
import com.bradano.catalog_b2c.search.InternalSearchController;
import com.bradano.catalog_b2c.search.adapters.SearchAdapter;
import com.bradano.catalog_b2c.search.adapters.internal.ISearchAdapterListener;
import com.bradano.catalog_b2c.search.definition.SearchResultRow;
import com.bradano.catalog_b2c.search.models.SearchResult;
import com.bradano.catalog_b2c.search.models.SearchResultGroup;
import com.bradano.catalog_b2c.search.models.SearchResultProduct;
import com.bradano.catalog_b2c.utils.SearchUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchView extends LinearLayout implements ISearchAdapterListener {

    // Bound by SearchView$$ViewBinder
    androidx.appcompat.widget.SearchView mSearchView;

    Toolbar mToolbarSearch;

    LinearLayout mSearchArea;

    RecyclerView mSearchContent;

    FrameLayout mContainerItemResult;

    /**
     * One-shot flag: when set, the next handled result opens a product or the item list directly
     * instead of listing suggestions; onEvent clears it on every call.
     */
    private boolean _auto_open_on_new_query_result;

    public SearchView(Context context) {
        super(context);

        init();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        _auto_open_on_new_query_result = false;
        // Attaching to this layout makes the inflated views its children, which ButterKnife.bind
        // needs in order to find their ids; every use of mSearchView below depends on that bind.
        LayoutInflater.from(getContext()).inflate(R.layout.search_view_content, this, true);

        Log.d("SearchView", "getChild count " + getChildCount());

        ButterKnife.bind(this);
        SearchUtil.initSearchUtil(mSearchView);

        // These ids name the inner parts of the androidx SearchView widget; each lookup may return
        // null, so each use is guarded.
        View closeButton = mSearchView.findViewById(R.id.search_close_btn);

        ImageView magButton = mSearchView.findViewById(R.id.search_mag_icon);
        EditText editText = mSearchView.findViewById(R.id.search_src_text);

        if (magButton != null) {
            magButton.setVisibility(View.GONE);
            magButton.setImageDrawable(null);
        }

        if (closeButton != null) {
            // Clearing the text empties the suggestions and hides all areas, then the controller
            // is told to refresh.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchView.this.closeSearch();
                    EventBus.getDefault().post(new InternalSearchController.RefreshController());
                }
            });
        }

        // Regaining focus re-runs the lookup on the text already typed, so the suggestions come
        // back.
        mSearchView.setOnQueryTextFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SearchView.this.performLookUp(mSearchView.getQuery().toString());
                }
            }
        });
        // A submit opens the full item list for the text, and each edit re-runs the lookup;
        // returning true marks the event as handled.
        mSearchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                SearchView.this.loadFragmentWithQuery(s);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                SearchView.this.performLookUp(s);

                return true;
            }
        });
        // Makes the suggestion list only as tall as its rows, up to the space it is given.
        mSearchContent.setLayoutManager(new WrapSizeLinearLayoutManager(getContext()));
    }

    public void setQuery(String base_query, boolean start_lookup) {
        mSearchView.setQuery(base_query, start_lookup);
    }

    public void setQuery(String base_query, boolean start_lookup, boolean auto_open_on_result) {
        // Set before the query changes so that it already applies to the result of the lookup the
        // new text starts.
        _auto_open_on_new_query_result = auto_open_on_result;

        mSearchView.setQuery(base_query, start_lookup);
    }

    public Toolbar getSearchToolbar() {
        return mToolbarSearch;
    }

    /**
     * A back arrow is needed while either the item list or the suggestions are on screen, matching
     * the two cases tryApplyBackPressed consumes.
     */
    public boolean shouldShowBack() {
        return (mContainerItemResult.getVisibility() == View.VISIBLE) || (mSearchArea.getVisibility() == View.VISIBLE);
    }

    /**
     * Returns true when the press was consumed. An open item list is closed first, popping its
     * fragment and going back to the suggestions. Otherwise, visible suggestions are hidden along
     * with the keyboard. False leaves the press to the caller.
     */
    public boolean tryApplyBackPressed() {
        Log.d("SearchView", "" + mContainerItemResult.getVisibility() + " " + View.VISIBLE);
        Log.d("SearchView", "" + mSearchArea.getVisibility() + " " + View.VISIBLE);

        if (mContainerItemResult.getVisibility() == View.VISIBLE) {
            try {
                if (((AppCompatActivity) getContext()).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    ((AppCompatActivity) getContext()).getSupportFragmentManager().popBackStackImmediate();
                }
            } catch (Exception exception) {

            }

            // Reached even when the cast or pop throws, so the areas switch back regardless.
            mContainerItemResult.setVisibility(View.GONE);
            mSearchArea.setVisibility(View.VISIBLE);


            return true;
        } else if (mSearchArea.getVisibility() == View.VISIBLE) {
            mSearchArea.setVisibility(View.GONE);
            closeKeyboard();

            return true;
        }

        return false;
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void hide() {
        closeSearch();
        // An empty adapter clears the old rows, so they do not show when the panel is reopened.
        mSearchContent.setAdapter(new SearchAdapter(this, new ArrayList<SearchResultRow>()));

        mSearchArea.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Focus moves from the query field to this layout, so showing the panel does not start
        // editing.
        mSearchView.clearFocus();
        requestFocus();
    }

    public void select() {
        openKeyboard();
        mSearchView.requestFocus();
        mSearchView.setIconified(false);
    }

    public void onEvent(SearchResult search_result) {
        try {
            // Removing the stored sticky event keeps this result from being delivered again to a
            // later subscriber.
            EventBus.getDefault().removeStickyEvent(search_result);
        } catch (Exception ignored) {

        }

        try {
            // Results started from another activity class are ignored.
            if (isEventManageable(search_result)) {
                if (_auto_open_on_new_query_result) {
                    _auto_open_on_new_query_result = false;

                    // A single product opens directly only if its ref contains the searched text.
                    // For example, a query of "AB12" opens a product whose ref is "XAB12Y". Any
                    // other result opens the full list.
                    if (search_result.results.size() == 1
                        && search_result.results.get(0) instanceof SearchResultProduct
                        && ((SearchResultProduct) search_result.results.get(0)).item.ref.contains(search_result.researched_string)) {
                        closeSearch();
                        onClick(search_result.results.get(0));
                    } else {
                        loadFragmentWithQuery(search_result.researched_string);
                    }
                } else if (search_result.results.size() > 0) {
                    // Non-empty results get a fresh adapter; the invalidate and layout request
                    // make the wrap-size list measure its new rows.
                    mSearchContent.setAdapter(new SearchAdapter(this, search_result.results));
                    mSearchContent.setVisibility(View.VISIBLE);
                    mSearchContent.postInvalidate();
                    mSearchContent.requestLayout();
                } else {
                    // The adapter is still replaced so that old rows disappear, and the list is
                    // hidden.
                    mSearchContent.setAdapter(new SearchAdapter(this, search_result.results));
                    mSearchContent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared even when the event was ignored or threw, so the flag covers at most one result
        // event.
        _auto_open_on_new_query_result = false;
    }

    private void closeSearch() {
        // Order matters: performLookUp("") hides every area and posts an empty result before the
        // text is cleared without submitting.
        mSearchContent.setAdapter(null);

        performLookUp("");
        mSearchView.setQuery("", false);
        mSearchView.clearFocus();
        closeKeyboard();
    }

    private void closeKeyboard() {
        View view = mSearchView;

        if (view != null) {
            view.clearFocus();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void openKeyboard() {
        View view = mSearchView;

        if (view != null) {
            view.clearFocus();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Unlike closeKeyboard, this toggles the soft keyboard with SHOW_FORCED for the query
            // field's window.
            imm.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private boolean isEventManageable(SearchResult search_result) {
        // performLookUp tags each search with getContext().getClass(), so a result matches only
        // while this view lives in an activity of that class.
        return search_result.caller.isInstance(getContext());
    }

    private void loadFragmentWithQuery(String base_query) {
        closeKeyboard();
        ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(mContainerItemResult.getId(), ItemListFragment.newInstance(base_query)).addToBackStack(null).commit();
        mSearchArea.setVisibility(View.GONE);
        mSearchContent.setVisibility(View.GONE);
        mContainerItemResult.setVisibility(View.VISIBLE);
    }

    public void performLookUp(String base_query) {
        // Three characters is the threshold: "ab" hides all areas and posts an empty sticky
        // result, while "abc" starts a search and shows the suggestion area.
        if (base_query.length() >= 3) {
            InternalSearchController.getInstance().searchFor(getContext().getClass(), base_query);

            mSearchArea.setVisibility(View.VISIBLE);
        } else {
            mSearchArea.setVisibility(View.GONE);
            mSearchContent.setVisibility(View.GONE);
            mContainerItemResult.setVisibility(View.GONE);

            EventBus.getDefault().postSticky(new SearchResult(null, "", new ArrayList<SearchResultRow>()));
        }
    }

    @Override
    public void onClick(SearchResultRow search_result_row) {
        // A group row becomes the new query and is submitted, which opens its full item list. A
        // product row opens its detail screen. Other row types are ignored.
        if (search_result_row instanceof SearchResultGroup) {
            mSearchView.setQuery(search_result_row.getValue(getContext()), true);
        } else if (search_result_row instanceof SearchResultProduct) {
            Intent intent = ItemDetailActivity.createIntent(getContext(), ((SearchResultProduct) search_result_row).item);

            getContext().startActivity(intent);
        }
    }

    @Override
    public void clearFocus() {
        // Only the inner query field loses focus; LinearLayout's own clearFocus is not called.
        mSearchView.clearFocus();
    }
}
