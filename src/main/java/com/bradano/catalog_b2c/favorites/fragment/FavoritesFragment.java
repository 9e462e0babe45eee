/*
 * Lists the user's favorite items and opens the detail screen for one when a selection event
 * arrives. Each resume rebuilds the adapter from the database, so favorites added or removed
 * elsewhere show up on return. The fragment listens on the default EventBus only between onResume
 * and onPause.
 */
package com.bradano.catalog_b2c.favorites.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.common.adapter.AbstractItemAdapter;
import com.bradano.catalog_b2c.favorites.FavoriteHelper;
import com.bradano.catalog_b2c.favorites.adapter.FavoritesItemAdapter;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritesFragment extends Fragment {

    public static final String TAG = "PersonalListFragment";

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public static Fragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is built on every resume; it starts empty and is filled once attached.
        FavoritesItemAdapter adapter = new FavoritesItemAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(FavoriteHelper.getAllFavorites());
        // Redraws the whole list after the items are swapped in.
        adapter.notifyDataSetChanged();

        // Registering here and unregistering in onPause keeps the calls paired, since EventBus
        // throws when the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * MAIN delivery runs this handler on the UI thread, whichever thread posted the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbstractItemAdapter.SelectItemEvent event) {
        startActivity(ItemDetailActivity.createIntent(getContext(), event.getItem()));
    }
}
