/*
 * Shows a bordered, padded share row whose find_reseller control posts a ShareEvent on the default
 * EventBus for whichever subscriber handles sharing. Each constructor chains down to the
 * three-argument one. That one runs init once to inflate the layout, bind the click handler, and
 * apply the background and padding.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

import org.greenrobot.eventbus.EventBus;

public class ItemShareDetailView extends RelativeLayout {
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_share_detail, this);
        // Binding must follow the inflate, because the binder looks up find_reseller among the
        // inflated children.
        ButterKnife.bind(this, this);
        int spacing = getResources().getDimensionPixelSize(R.dimen.large_spacing);
        this.setBackgroundResource(R.drawable.bottom_border_grey_back);
        // Padding is set after the background, since setting a drawable background can apply that
        // drawable's own padding.
        this.setPadding(spacing, spacing, spacing, spacing);
    }

    void onShareClick(){
        EventBus.getDefault().post(new ShareEvent());

    }

    public ItemShareDetailView(Context context) {
        this(context, null);
    }

    public ItemShareDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemShareDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public class ShareEvent { }
}
