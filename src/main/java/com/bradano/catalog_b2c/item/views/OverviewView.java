/*
 * Builds a collapsible overview section: a title that toggles a content area. The content is
 * filled from an item with an intro, one text line per JSON entry, and optional EAN and packaging
 * rows. The constructors run init, which inflates the layout, binds the fields and sets the title
 * label, so applyItem and expand work right after construction. Title clicks and expand both go
 * through expandView, which hands the content to the animation helper and updates the title from
 * its result.
 */
package com.bradano.catalog_b2c.item.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.AnimationHelper;

public class OverviewView extends LinearLayout {
    void onTitleClick() {
        expandView(null);
    }

    /**
     * Expands only when content is GONE, and the listener then goes to the helper. When content is
     * already shown, the listener's onAnimationEnd is called at once with null, so callers are
     * told in both cases. The listener must therefore be non-null on that branch.
     */
    public void expand(Animator.AnimatorListener listener) {
         if(content.getVisibility() == View.GONE)
          expandView(listener);
         else listener.onAnimationEnd(null);
    }

    private void expandView(Animator.AnimatorListener listener) {
        // The helper's boolean return is taken as the new expanded state and passed to the title,
        // keeping its indicator in step with the content.
        boolean isExpanded = new AnimationHelper(listener).expandOrCollapse(content, this);
        title.updateState(isExpanded);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_overview, this);
        // Binding must follow the inflate, because the fields are looked up among the inflated
        // children; title.bind below depends on it.
        ButterKnife.bind(this, this);
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_separator_width);

        this.setBackgroundResource(R.drawable.bottom_border_white_back);
        this.setPadding(0, 0, 0, spacing);
        this.setOrientation(VERTICAL);

        title.bind(getContext().getString(R.string.detail_overview_label));
    }

    public void applyItem(Item item) {
        // Clearing first lets applyItem run again for another item without stacking old rows. It
        // also detaches intro, which is re-added as the first child.
        content.removeAllViews();

        // Add intro
        content.addView(intro);
        intro.setText(item.overviewIntro);

        // Add Content
        Gson gson = new Gson();
        // A malformed JSON string makes Gson throw rather than return null.
        String[] lines = gson.fromJson(item.overviewItemsJson, String[].class);
        // A null, empty or JSON null field gives no array, and so no lines.
        if (lines == null) {
            lines = new String[0];
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String s : lines) {
            // Null entries are skipped, so ["a", null, "b"] gives two line views.
            if(s != null) {
                // Inflating against this parent without attaching gives the line matching layout
                // params; it is then added to content, not to this.
                TextView lineView = (TextView) inflater.inflate(R.layout.view_overview_line, this, false);
                lineView.setText(s);

                content.addView(lineView);
            }
        }

        // Add all infos regarding packaging
        if(item.ean != null)
            addPackagingView(getContext().getString(R.string.detail_overview_ean), item.ean, Color.BLACK);
        // The packaging value uses the accent color, unlike the black EAN value; either row is
        // skipped when its value is null.
        if(item.packaging != null)
            addPackagingView(getContext().getString(R.string.detail_overview_packaging), item.packaging, ContextCompat.getColor(getContext(), R.color.colorAccent));

    }

    /**
     * Each call appends a new row at the end of content, so the order of calls sets the row order.
     */
    private void addPackagingView(String title, String value, int color) {
        PackagingView view  = new PackagingView(getContext());
        view.bind(title, value, color);
        content.addView(view);
    }


    /**
     * Filled by the binder; null until init binds and again after unbind.
     */
    ExpandableTitleView title;

    TextView intro;

    LinearLayout content;


    public OverviewView(Context context) {
        this(context, null);
    }

    public OverviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
