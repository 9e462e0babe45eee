/*
 * Builds a fixed-size category card that inflates its own layout and binds its label and
 * background image. Behind the label it shows either a named drawable or a plain accent colour.
 */
package com.bradano.catalog_b2c.category_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Category;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ImageUtils;

public class CategoryGridView extends RelativeLayout {

    TextView labelView;

    ImageView backgroundView;

    public CategoryGridView(Context context) {
        this(context, null);
    }

    public CategoryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.card_grid_category, this, true);
        // Binding must follow the inflate, because the views it looks up only exist once the
        // layout's children are added to this view.
        ButterKnife.bind(this, this);

        int categoryCardMargin = getResources().getDimensionPixelSize(R.dimen.category_card_margin);
        int categoryCardHeight = getResources().getDimensionPixelSize(R.dimen.category_card_height);
        // Width fills the parent, height comes from a dimension resource, and the same margin
        // applies on every side, so all cards are the same size.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, categoryCardHeight);
        params.setMargins(categoryCardMargin, categoryCardMargin, categoryCardMargin, categoryCardMargin);
        setLayoutParams(params);
    }

    public void bind(Category category) {
        int resIdByName = ImageUtils.getResIdByName(getContext(), category.thumbnail);
        // Zero is taken as no matching drawable for the thumbnail, so the image is hidden and the
        // accent colour fills the card instead.
        if (resIdByName != 0) {
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setImageResource(resIdByName);
        } else {
            backgroundView.setVisibility(View.GONE);
            setBackgroundResource(R.color.colorAccent);
        }
        labelView.setText(category.label);
    }

}
