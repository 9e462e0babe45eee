/*
 * Three-step skill gauge for an item. It inflates three image views in a horizontal row, and
 * applyItem turns each one on or off from the item's skillLevel. A null level hides the whole
 * gauge.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;

public class ItemLevelView extends LinearLayout{

    ImageView level1;
    ImageView level2;
    ImageView level3;

    public ItemLevelView(Context context) {
        this(context, null);
    }

    public ItemLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_level, this, true);
        ButterKnife.bind(this, this);
    }

    public void applyItem(Item item) {
        if (item.skillLevel != null) {
            setVisibility(VISIBLE);
            // The thresholds are 0, 1 and 2. Level 0 lights one step, 1 lights two, and 2 or more
            // lights all three. A negative level lights none while the gauge stays visible.
            level1.setImageResource(item.skillLevel >= 0 ? R.drawable.ic_level_on : R.drawable.ic_level_off);
            level2.setImageResource(item.skillLevel >= 1 ? R.drawable.ic_level_on : R.drawable.ic_level_off);
            level3.setImageResource(item.skillLevel < 2 ? R.drawable.ic_level_off : R.drawable.ic_level_on);
        } else {
            setVisibility(GONE);
        }
    }
}
