/*
 * A collapsible filter section for one attribute: a title row above a list of FilterContentView
 * rows, one per option. bind fills the title and rows and pre-ticks rows whose option is in the
 * selected list. Each row click flips its check box and reports the option and its new state to
 * the listener. Clicking the title expands or collapses the row list. Construction inflates and
 * binds the child views, so bind can be called right after the constructor.
 */
package com.bradano.catalog_b2c.filter.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Attribute;
import com.bridanix.catalog.common.AttributeOption;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.item.views.ExpandableTitleView;
import com.bradano.catalog_b2c.utils.AnimationHelper;

import java.util.List;

public class FilterContainerView extends LinearLayout {

    ExpandableTitleView expandableTitleView;
    LinearLayout container;

    /**
     * May be null; rows still toggle, but their clicks are not reported.
     */
    private OnFilterAttributeOptionListener listener;

    public FilterContainerView(final Context context) {
        this(context, null);
    }

    public FilterContainerView(final Context context,
        final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterContainerView(final Context context,
        final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnFilterAttributeOptionListener(final OnFilterAttributeOptionListener listener) {
        this.listener = listener;
    }

    private void init() {
        // Inflates with attachToRoot true, which makes this view the parent; the bind that follows
        // needs these children to exist.
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_container, this, true);
        ButterKnife.bind(this, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.bottom_border_white_back);
        // Only the bottom gets padding, sized by item_separator_width.
        setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.item_separator_width));
        setOrientation(VERTICAL);
    }

    void onTitleClick() {
        // The helper's boolean result is passed on so the title's state matches the container.
        final boolean isOpened = new AnimationHelper().expandOrCollapse(container);
        expandableTitleView.updateState(isOpened);
    }

    public void bind(final Attribute attribute, final List<AttributeOption> attributeOptions, final List<AttributeOption> selectedAttributeOptions) {
        expandableTitleView.bind(attribute.label);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object is shared by every row, so all rows get identical margins.
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.small_margin));

        container.removeAllViews();
        for (final AttributeOption attributeOption : attributeOptions) {
            final FilterContentView filterContentView = new FilterContentView(getContext());
            filterContentView.bind(attributeOption);
            filterContentView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(final View v) {
                    // The listener is read at click time, so setting it after bind still works.
                    final boolean isChecked = filterContentView.updateState();
                    if (listener != null) {
                        listener.onFilterAttributeOptionClick(attributeOption, isChecked);
                    }
                }
            });
            // A new row starts unchecked, so one toggle checks it. This goes through updateState
            // directly, so no listener call is made.
            if (selectedAttributeOptions.contains(attributeOption)) {
                filterContentView.updateState();
            }
            container.addView(filterContentView, params);
        }
    }

    public interface OnFilterAttributeOptionListener {
        /**
         * state is the check box's value after the toggle.
         */
        void onFilterAttributeOptionClick(final AttributeOption attributeOption, final boolean state);
    }
}
