package com.bradano.catalog_b2c.item.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bridanix.catalog.StringUtil;
import com.bridanix.catalog.common.AttributeOption;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.filter.activities.FilterActivity;
import com.bradano.catalog_b2c.utils.ItemHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Display all the items of a category
 */
public class ItemListFragment extends Fragment {
    public static final String TAG = "ItemListFragment";

    /**
     * These are the argument keys. One of them is expected, and the search key wins if both are
     * set.
     */
    private static final String IN_PARENT_CATEGORY = "IN_PARENT_CATEGORY";
    private static final String ITEM_REFERENCE_OR_DESC_CONTAINS = "ITEM_REFERENCE_OR_DESC_CONTAINS";

    /**
     * The progress
     */
    ProgressBar progressBar;

    /**
     * This view is displayed if there is no result
     */
    View emptyResult;

    /**
     * The list of items
     */
    RecyclerView recyclerView;

    /**
     * Constructs an ItemListFragment for the given parent category.
     */
    public static Fragment newInstance(long parentCategoryId) {
        Fragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putLong(IN_PARENT_CATEGORY, parentCategoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Constructs an ItemListFragment for search.
     */
    public static Fragment newInstance(String searchString) {
        Fragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putString(ITEM_REFERENCE_OR_DESC_CONTAINS, searchString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.bind(this, view);

        // we clear sticky event, so we cannot reuse the last result
        EventBus.getDefault().removeStickyEvent(EventItemsLoaded.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers any pending sticky FilterEvent or EventItemsLoaded at once.
        EventBus.getDefault().register(this);
        // A missing adapter means no result has been shown yet. A FilterEvent with null options
        // loads the list without filters; a pending sticky FilterEvent has already started the
        // filtered load on register.
        if ((recyclerView.getAdapter()==null || recyclerView.getAdapter().getItemCount()==0)
                && EventBus.getDefault().getStickyEvent(FilterActivity.FilterEvent.class) == null){
            // the request is triggered only once for this view.
            EventBus.getDefault().post(new FilterActivity.FilterEvent(null));
        }
    }

    @Override
    public void onPause() {
        // Unregistering in onPause stops the background load from updating views that are not
        // visible. Results posted meanwhile stay sticky until the next resume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * This is the initial state: only the progress bar shows until results arrive.
     */
    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setVisibility(View.GONE);
        emptyResult.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * ASYNC keeps the item queries off the main thread. This runs for every FilterEvent, including
     * the sticky one received on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void onEvent(FilterActivity.FilterEvent event){
        loadItems(event.attributeOptions);
    }

    /**
     * MAIN is needed because this touches views. A null item list is ignored, so the progress bar
     * stays visible; so are the items another ItemListFragment loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventItemsLoaded event){
        if (event.items !=null && event.loader == this) {
            // A new adapter is built for each result rather than updating the old one.
            ItemAdapter adapter = new ItemAdapter(event.items);
            recyclerView.setAdapter(adapter);

            progressBar.setVisibility(View.GONE);
            // the adapter always adds a footer, so the items themselves are checked
            if (!event.items.isEmpty()) {
                emptyResult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyResult.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns 0 if the key is missing. It is only called once the category key has been checked.
     */
    private long getCategoryId() {
        return getArguments().getLong(IN_PARENT_CATEGORY, 0);
    }

    /**
     * The search branch ignores filter options. In category mode, null or empty options load the
     * whole category. With no arguments at all, null is posted, and the receiver ignores it.
     */
    private void loadItems(List<AttributeOption> attributeOptions) {
        List<Item> items = null;
        if(getArguments()!=null) {
            if (getArguments().containsKey(ITEM_REFERENCE_OR_DESC_CONTAINS)) {
                String word = StringUtil.normalize(getArguments().getString(ITEM_REFERENCE_OR_DESC_CONTAINS));
                items = ItemHelper.getInstance().findAllItemsMatching(word);
                // Sorting uses the same normalized word that was used for matching.
                ItemHelper.sortItems(items, word);
            } else if (getArguments().containsKey(IN_PARENT_CATEGORY)) {
                if (attributeOptions != null && !attributeOptions.isEmpty()) {
                    items = ItemHelper.getInstance().findItemsForCategoryAndAttributeOptions(getCategoryId(), attributeOptions);
                } else {
                    items = ItemHelper.getInstance().findAllItemsForCategory(getCategoryId());
                }
            } else {
                // This runs on the async event thread, not in onCreateView.
                throw new RuntimeException("ProductList fragment requires a parentCategory or query");
            }
        }

        // The event is sticky so a result that arrives while paused is delivered on the next
        // register. onCreateView removes it so a new view never shows an old list.
        EventBus.getDefault().postSticky(new EventItemsLoaded(items));
    }

    /**
     * Because the class is private, only this fragment class can subscribe to this event type. Every
     * ItemListFragment registered at once receives it (a leaf list and the search result list), so
     * each one shows only the items it loaded itself.
     */
    private class EventItemsLoaded {

        final ItemListFragment loader = ItemListFragment.this;
        final List<Item> items;

        public EventItemsLoaded(List<Item> items) {
            this.items = items;
        }
    }
}
