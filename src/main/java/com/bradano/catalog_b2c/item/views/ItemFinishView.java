/*
 * Row that shows an item's finish name and a horizontal list of finish entries. applyItem hides
 * the name and label when the item has no finish name. Otherwise it shows them and, if a list is
 * given, builds a fresh ItemFinishAdapter over that list and the current item. Tapping an entry
 * posts an ItemFinishClickEvent carrying that entry to the default EventBus, and whichever
 * subscriber receives the event decides what happens.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.item.adapter.ItemFinishAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemFinishView extends RelativeLayout {

    TextView name;
    TextView label;
    RecyclerView recyclerView;

    private ItemFinishAdapter itemFinishAdapter;

    public ItemFinishView(Context context) {
        this(context, null);
    }

    public ItemFinishView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_finish, this, true);
        ButterKnife.bind(this, this);
        // Horizontal and not reversed, so entries run left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void applyItem(Item item, List<Item> items) {
        if (item.finishName == null) {
            name.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            name.setText(item.finishName);
            if (items != null) {
                // Each call replaces any earlier adapter, and its click callback, with a new one.
                itemFinishAdapter = new ItemFinishAdapter(getContext(), items, item);
                recyclerView.setAdapter(itemFinishAdapter);
                recyclerView.setVisibility(VISIBLE);

                itemFinishAdapter.setClickCallback(new ClickCallback() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Reads the entry from the adapter at the clicked position, so the
                        // position must index the adapter's current item list.
                        EventBus.getDefault().post(new ItemFinishClickEvent(itemFinishAdapter.getItems().get(position)));
                    }
                });
            } else {
                recyclerView.setVisibility(GONE);
            }
        }
    }

    /**
     * Event posted on the default EventBus; item is the tapped finish entry.
     */
    public class ItemFinishClickEvent {
        public Item item;

        public ItemFinishClickEvent(Item item) {
            this.item = item;
        }
    }
}
