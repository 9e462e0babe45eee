/*
 * Shows the breadcrumb trail as a horizontal RecyclerView tied to a FragmentManager's back stack.
 * linkFragmentManager must be called once the manager is available. It creates the adapter and
 * registers a listener that, on every stack change, rebuilds all rows and scrolls toward the end
 * so the newest crumb stays in view.
 */
package com.bradano.catalog_b2c.catalog_explorer.breadcrumb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BreadcrumbView extends RecyclerView {

    private BreadcrumbAdapter adapter;

    public BreadcrumbView(Context context) {
        this(context, null);
    }

    public BreadcrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClipToPadding(false);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void linkFragmentManager(FragmentManager fragmentManager) {

        // Later calls are ignored, so only the first manager passed in is ever linked.
        if (adapter == null) {
            adapter = new BreadcrumbAdapter(fragmentManager);

            fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    adapter.notifyDataSetChanged();
                    smoothScrollToPosition(adapter.getItemCount());
                }
            });

            setAdapter(adapter);
        }
    }
}
