/*
 * Shows one label and value row, built in code by the overview section for EAN and packaging
 * details. The two-argument constructor inflates the layout and binds both text fields, so bind
 * can be called right after construction.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class PackagingView extends RelativeLayout {


    public void bind(String title, String value, int valueColor) {
        titleView.setText(title);
        valueView.setText(value);
        valueView.setTextColor(valueColor);
    }

    TextView titleView;

    TextView valueView;

    public PackagingView(Context context) {
        this(context, null);
    }

    public PackagingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_packaging, this);
        ButterKnife.bind(this, this);

        int spacing = getResources().getDimensionPixelSize(R.dimen.large_spacing);
        // Top padding is half the spacing by integer division, e.g. 15 px gives 7; right and
        // bottom stay zero.
        this.setPadding(spacing, spacing/2, 0, 0);
    }
}
