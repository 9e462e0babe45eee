/*
 * One selectable option row: a label next to a check box, laid out horizontally and centred
 * vertically. bind sets the label text, and updateState flips the check box. The containing
 * section uses these two calls both to pre-tick rows and to handle clicks.
 */
package com.bradano.catalog_b2c.filter.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.AttributeOption;
import com.bradano.catalog_b2c.R;

public class FilterContentView extends LinearLayout {

    TextView titleView;
    AppCompatCheckBox checkBox;

    public FilterContentView(final Context context) {
        this(context, null);
    }

    public FilterContentView(final Context context,
        final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterContentView(final Context context,
        final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view must come before binding, because the fields are found among
        // the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_content, this, true);
        ButterKnife.bind(this, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setBackgroundResource(R.drawable.bordered_document);
        // The same default_padding is used on all four sides.
        setPadding(padding, padding, padding, padding);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Only sets the label; the check state is left as it was.
     */
    public void bind(final AttributeOption attributeOption) {
        titleView.setText(attributeOption.label);
    }

    /** Toggles the check box and returns its new checked state. */
    public boolean updateState() {
        // The value is read back after setChecked, so two calls in a row return the row to its
        // starting state.
        checkBox.setChecked(!checkBox.isChecked());
        return checkBox.isChecked();
    }
}
