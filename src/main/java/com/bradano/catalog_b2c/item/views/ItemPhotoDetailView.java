/*
 * Frame that inflates a layout holding a ViewPager. For each item, it gives the pager a new
 * PhotosAdapter built from the context, the item and the item's ref.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;

public class ItemPhotoDetailView extends FrameLayout {

    ViewPager photosPager;

    public ItemPhotoDetailView(Context context) {
        this(context, null);
    }

    public ItemPhotoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPhotoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With a non-null root and no attach flag, inflate attaches the layout to this frame, so
        // the binder can find the pager among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_photo_detail, this);
        ButterKnife.bind(this, this);
    }

    public void applyItem(Item item) {
        // A new adapter is created on every call, replacing the previous one.
        photosPager.setAdapter(new PhotosAdapter(getContext(), item, item.ref));
    }
}
