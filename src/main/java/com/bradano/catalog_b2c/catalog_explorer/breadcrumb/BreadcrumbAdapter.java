/*
 * Lists the fragment back stack as a horizontal breadcrumb trail, one row per entry, reading
 * titles and count straight from the FragmentManager rather than keeping its own list. Each row's
 * text is capped to the screen width minus a margin. The last entry is fully opaque and has no
 * arrow, while earlier ones are faded and clickable. A click pops the stack back to that entry,
 * and the back-stack listener in BreadcrumbView then refreshes every row.
 */
package com.bradano.catalog_b2c.catalog_explorer.breadcrumb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class BreadcrumbAdapter extends RecyclerView.Adapter {

    /**
     * This is the only data source: position i maps to back stack entry i, so the item count and
     * titles change whenever the stack does.
     */
    private final FragmentManager fragmentManager;

    public BreadcrumbAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.breadcrumb_item, parent, false);
        return new BreadcrumbItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BreadcrumbItemHolder breadcrumbHolder = (BreadcrumbItemHolder) holder;
        Context context = holder.itemView.getContext();

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenMargin = context.getResources().getDimensionPixelSize(R.dimen.breadcrumb_margin);
        // Example: a 1080-pixel-wide screen with a 48-pixel margin gives a 1032-pixel maximum, so
        // a long title cannot make its row wider than that.
        int maxBreadcrumbItemWidth = screenWidth - screenMargin;

        breadcrumbHolder.textView.setText(fragmentManager.getBackStackEntryAt(position).getBreadCrumbTitle());
        breadcrumbHolder.textView.setMaxWidth(maxBreadcrumbItemWidth);

        // The last index is the top of the stack, the current screen. With 3 entries, position 2
        // is opaque with no arrow, while positions 0 and 1 get alpha 0.4 and an arrow.
        if (position == fragmentManager.getBackStackEntryCount() - 1) {
            holder.itemView.setAlpha(1.f);
            breadcrumbHolder.arrowIndicator.setVisibility(View.GONE);
        } else {
            holder.itemView.setAlpha(.4f);
            breadcrumbHolder.arrowIndicator.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than the bound one, because entries
                    // may have moved since binding; a crumb not laid out again since a back stack
                    // change has none yet. Flag 0 pops every entry above this one and keeps this one.
                    int clicked = breadcrumbHolder.getAdapterPosition();
                    if (clicked != RecyclerView.NO_POSITION) {
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(clicked).getId(), 0);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public class BreadcrumbItemHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ImageView arrowIndicator;

        public BreadcrumbItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
