/*
 * Detail block for one item that inflates its layout into itself and binds the children. It gives
 * itself a bottom-border background and equal large padding. applyItem fills the name, the
 * optional description and program, and the formatted reference, then hands the item to the icon,
 * level and finish child views, each of which decides its own content.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ItemHelper;

import java.util.List;

public class ItemDescDetailView extends RelativeLayout {

    TextView name;
    TextView shortDescription;
    TextView program;
    TextView ref;
    View lastSeparator;
    ItemIconsView iconsView;
    ItemLevelView levelView;
    TextView detailLevelLabel;
    ItemFinishView finishView;

    public ItemDescDetailView(Context context) {
        this(context, null);
    }

    public ItemDescDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemDescDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Lets children draw outside this view's bounds.
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_desc_detail, this);
        ButterKnife.bind(this, this);
        int padding = getResources().getDimensionPixelSize(R.dimen.large_spacing);
        setBackgroundResource(R.drawable.bottom_border_grey_back);
        // Padding comes after the background, because setting a background resource can replace
        // padding with the drawable's own.
        setPadding(padding, padding, padding, padding);
    }

    public void applyItem(Item item, List<Item> finishItems) {
        name.setText(item.name);
        if (item.description == null) {
            shortDescription.setVisibility(View.GONE);
        } else {
            shortDescription.setVisibility(View.VISIBLE);
            shortDescription.setText(item.description);
        }
        if (item.programName != null) {
            program.setVisibility(View.VISIBLE);
            // Shows the localized detail_program string, then a space, then the program name.
            program.setText(getResources().getString(R.string.detail_program) + " " + item.programName);
        } else {
            program.setVisibility(View.GONE);
        }
        ref.setText(ItemHelper.getFormattedRef(getContext(), item));
        iconsView.applyItem(item);
        // Uses the same null test that levelView applies to hide itself, so the label and the
        // gauge appear together.
        detailLevelLabel.setVisibility(item.skillLevel != null ? View.VISIBLE : View.GONE);
        levelView.applyItem(item);
        finishView.applyItem(item, finishItems);
        // Must run after iconsView.applyItem, because hasIcons counts the children that call has
        // just added.
        lastSeparator.setVisibility(iconsView.hasIcons() ? View.VISIBLE : View.GONE);
    }
}
