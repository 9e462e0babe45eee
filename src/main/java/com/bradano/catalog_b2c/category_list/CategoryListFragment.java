/*
 * Shows a list of categories in one of two modes. With no arguments, it shows first-level
 * categories as cards in 2 columns, or 3 on a tablet. Given a parent id, it shows that parent's
 * children as one column of plain rows. The presence of the argument key, not its value, picks the
 * mode, and every layout choice in onCreateView follows from that one check. Category data comes
 * from the CategoryHelper singleton and is loaded afresh each time the view is created.
 */
package com.bradano.catalog_b2c.category_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Category;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.CategoryHelper;
import com.bradano.catalog_b2c.utils.CompatibilityUtils;

import java.util.List;

public class CategoryListFragment extends Fragment {

    public static final String TAG = "CategoryListFragment";
    private static final String IN_PARENT_CATEGORY = "IN_PARENT_CATEGORY";

    RecyclerView recyclerView;

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    /**
     * Returns the Fragment type. Any id, including 0, counts as a parent, because only the key's
     * presence is checked.
     */
    public static Fragment newInstance(long parentCategoryId) {
        CategoryListFragment categoryListFragment = newInstance();

        Bundle args = new Bundle();
        args.putLong(IN_PARENT_CATEGORY, parentCategoryId);
        categoryListFragment.setArguments(args);

        return categoryListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_list, container, false);
        ButterKnife.bind(this, rootView);

        List<Category> categories = (hasParentCategory())
                ? CategoryHelper.getInstance().findAllChildCategories(getArguments().getLong(IN_PARENT_CATEGORY))
                : CategoryHelper.getInstance().findAllFirstLevelCategories();

        CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), !hasParentCategory());
        categoryAdapter.setItems(categories);

        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), getColumnCount()));
        recyclerView.setAdapter(categoryAdapter);

        // Grid mode only. With margin m, the list edges get m of padding plus m of card margin,
        // and neighbouring cards get m plus m, so every gap is 2m.
        if (!hasParentCategory()) {
            int categoryCardMargin = getResources().getDimensionPixelSize(R.dimen.category_card_margin);
            recyclerView.setPadding(categoryCardMargin, categoryCardMargin, categoryCardMargin, categoryCardMargin);
        }

        return rootView;
    }

    private boolean hasParentCategory() {
        return getArguments() != null && getArguments().containsKey(IN_PARENT_CATEGORY);
    }

    private int getColumnCount() {
        if (hasParentCategory()) {
            return 1;
        }

        return CompatibilityUtils.isTablet(getContext()) ? 3 : 2;
    }
}
