/*
 * Displays every StaticRef banner in a horizontal RecyclerViewPager that flings one page at a
 * time, with a RecyclerPagerIndicator whose dots track the current page. After the layout is
 * inflated, onViewCreated binds the views, fills the adapter, sizes the indicator to the list and
 * lights the first dot. The fragment then acts as the pager's page listener, relighting the dot
 * for each new position, and removes itself in onDestroy.
 */
package com.bradano.catalog_b2c.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.dashboard.adapters.ItemStaticRefAdapter;
import com.bradano.catalog_b2c.dashboard.models.StaticRef;
import com.bradano.catalog_b2c.dashboard.views.RecyclerPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class NewRefFragment extends Fragment implements RecyclerViewPager.OnPageChangedListener {

    public static final String TAG = "NewRefFragment";

    RecyclerViewPager recyclerViewPager;
    RecyclerPagerIndicator recyclerPagerIndicator;

    private ItemStaticRefAdapter newRefAdapter;


    public NewRefFragment() {
    }

    public static NewRefFragment newInstance() {
        return new NewRefFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_ref, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because recyclerViewPager and recyclerPagerIndicator stay null
        // until the binder assigns them.
        ButterKnife.bind(this, view);

        // There is one page per enum constant, in declaration order, so the two constants give two
        // pages and two dots.
        List<StaticRef> list = Arrays.asList(StaticRef.values());

        newRefAdapter = new ItemStaticRefAdapter(getContext());
        newRefAdapter.setItems(list);

        recyclerViewPager.setHasFixedSize(true);
        recyclerViewPager.setSinglePageFling(true);
        recyclerViewPager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerViewPager.addOnPageChangedListener(this);
        recyclerViewPager.setAdapter(newRefAdapter);

        // setNbPage must run before updatePage, because setPage indexes into the dots that
        // setNbPage creates.
        recyclerPagerIndicator.setNbPage(list.size());
        updatePage();
    }

    @Override
    public void onDestroy() {
        recyclerViewPager.removeOnPageChangedListener(this);
        super.onDestroy();
    }

    private void updatePage() {
        // Skips setPage for an empty list, where the indicator has no dots to index.
        if (newRefAdapter.getItems().size() > 0) {
            recyclerPagerIndicator.setPage(recyclerViewPager.getCurrentPosition());
        }
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        updatePage();
    }
}
