/*
 * Title row that inflates its own layout and binds the text view inside it. Callers set the text
 * and switch a trailing arrow between up and down to match an expanded state.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ExpandableTitleView extends FrameLayout {

    TextView titleView;

    public ExpandableTitleView(Context context) {
        this(context, null);
    }

    public ExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_expandable_title, this, true);
        // Must follow inflation, because the binder looks the title view up among the children
        // just added.
        ButterKnife.bind(this, this);
    }

    public void bind(String title) {
        titleView.setText(title);
    }

    public void updateState(boolean expanded) {
        // Only the end slot gets a drawable, and 0 leaves the other three slots empty.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down, 0);
    }
}
