/*
 * Builds a plain category row that inflates its own layout, binds the label, and shows only the
 * category's label text.
 */
package com.bradano.catalog_b2c.category_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Category;
import com.bradano.catalog_b2c.R;

public class CategoryView extends RelativeLayout {

    TextView labelView;

    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.card_category, this, true);
        ButterKnife.bind(this, this);

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.category_small_margin);
        // Padding is horizontal only, taken from a small-margin resource. Top and bottom stay 0,
        // so the row's height is left to the inflated layout.
        setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
    }

    public void bind(Category category) {
        labelView.setText(category.label);
    }
}
