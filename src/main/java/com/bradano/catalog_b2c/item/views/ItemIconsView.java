/*
 * Horizontal strip of small icons for an item. It shows one icon per name in the item's JSON
 * advantages array, plus a "new" icon when the current time lies inside the item's newFrom–newTo
 * window. applyItem rebuilds the strip each time, and hasIcons reports whether the result has any
 * icons.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ImageUtils;

import org.joda.time.DateTime;

public class ItemIconsView extends LinearLayout{

    /**
     * Kept for reuse across applyItem calls to parse the advantages JSON.
     */
    private Gson gson;

    public ItemIconsView(Context context) {
        this(context, null);
    }

    public ItemIconsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemIconsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gson = new Gson();
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    public boolean hasIcons() {
        return getChildCount() > 0;
    }

    public void applyItem(Item item) {
        // Clearing first stops repeated calls from stacking icons.
        removeAllViews();
        if (item.advantages != null) {
            JsonArray jsonArray = gson.fromJson(item.advantages, JsonArray.class);
            for (JsonElement each : jsonArray) {
                // Each array element must be a string naming a resource; ImageUtils maps that name
                // to its drawable id.
                addIcon(ImageUtils.getResIdByName(getContext(), each.getAsString()));
            }
        }
        // Timestamps are seconds and are scaled to milliseconds. A null bound becomes the epoch,
        // so a null newTo lies in the past and no "new" icon is shown.
        DateTime dateFrom = new DateTime(item.newFrom != null ? item.newFrom.longValue() * 1000L : 0L);
        DateTime dateTo = new DateTime(item.newTo != null ? item.newTo.longValue() * 1000L : 0L);
        if (dateFrom.isBeforeNow() && dateTo.isAfterNow()) {
            addIcon(R.drawable.res_adv_new);
        }
    }

    private void addIcon(int iconResId) {
        int size = getResources().getDimensionPixelSize(R.dimen.item_ap_small_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.small_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, 0, margin, 0);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(iconResId);
        addView(imageView, params);
    }
}
