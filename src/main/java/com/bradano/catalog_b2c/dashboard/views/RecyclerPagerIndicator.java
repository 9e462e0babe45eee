/*
 * Horizontal row of dot views marking which pager page is showing. setNbPage builds one disabled
 * dot per page and rebuilds only when the count changes. setPage restores the previously lit dot's
 * background and lights the new one, so setNbPage must run first.
 */
package com.bradano.catalog_b2c.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradano.catalog_b2c.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPagerIndicator extends LinearLayout {

    /**
     * Dots in page order, matching the order of the children added to this layout.
     */
    private final List<View> pageIndicatorViews = new ArrayList<>();
    private final int size;
    /**
     * Index of the lit dot; setPage reads it to unlight the old dot before recording the new one.
     */
    private int currentPage;

    public RecyclerPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);

        size = getResources().getDimensionPixelSize(R.dimen.circle_indicator_size);
    }

    public RecyclerPagerIndicator(Context context) {
        this(context, null);
    }

    public void setPage(int currentPage) {
        // An index outside the built dots throws IndexOutOfBoundsException, including index 0 when
        // no dots exist yet.
        pageIndicatorViews.get(this.currentPage).setBackgroundResource(R.drawable.circle_pager);
        pageIndicatorViews.get(currentPage).setBackgroundResource(R.drawable.circle_pager_activated);
        this.currentPage = currentPage;
    }

    public void setNbPage(int nbPage) {
        if (pageIndicatorViews.size() != nbPage) {
            // reset views
            removeAllViewsInLayout();
            pageIndicatorViews.clear();
            // no dot is lit in the new row, and the old page may be past its end
            currentPage = 0;

            for (int i = 0; i != nbPage; ++i) {
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.circle_pager);

                // Each dot is a square of circle_indicator_size with that size as left and right
                // margin. With a 8px size, each dot is 8x8 and neighbouring dots are 16px apart.
                LayoutParams layoutParams = new LayoutParams(size, size);
                layoutParams.setMargins(size, 0, size, 0);
                view.setLayoutParams(layoutParams);
                view.setEnabled(false);
                addView(view);
                pageIndicatorViews.add(view);
            }
        }
    }
}
