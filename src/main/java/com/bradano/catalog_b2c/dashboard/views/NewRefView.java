/*
 * Card for a new-reference entry. The constructors inflate view_new_ref into this RelativeLayout
 * and bind its image and label. bind then shows the entry's item name and loads its thumbnail with
 * Picasso.
 */
package com.bradano.catalog_b2c.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.ListNewRef;
import com.squareup.picasso.Picasso;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ImageUtils;

public class NewRefView extends RelativeLayout {

    ImageView imageView;

    TextView labelView;

    public NewRefView(Context context) {
        this(context, null);
    }

    public NewRefView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_new_ref, this, true);
        // This view is both target and source, because the inflated children were attached to it.
        ButterKnife.bind(this, this);
    }

    public void bind(ListNewRef newRef) {
        final Item item = newRef.item;
        // An entry with no item leaves the old text and image in place, which on a recycled card
        // means the last bound entry's content.
        if (item != null) {
            labelView.setText(item.name);

            final Picasso picasso = Picasso.with(getContext());
            // Cancelling first keeps a slower load started for the card's previous entry from
            // finishing over the new thumbnail.
            picasso.cancelRequest(imageView);
            picasso.load(ImageUtils.getResIdByName(getContext(), item.thumbnail)).into(imageView);
        }
    }
}
