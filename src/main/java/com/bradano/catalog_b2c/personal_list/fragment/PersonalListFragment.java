/*
 * Personal list screen used for browsing. Choosing a list opens ListDetailActivity for its id.
 * Creating a list records an analytics event and then opens the new list the same way.
 */
package com.bradano.catalog_b2c.personal_list.fragment;

import com.bridanix.catalog.common.List;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.analytics.FirebaseAnalytics;
import com.bradano.catalog_b2c.personal_list.activity.ListDetailActivity;

public class PersonalListFragment extends AbstractPersonalListFragment {
    public static final String TAG = "PersonalListFragment";

    public static PersonalListFragment newInstance() {
        return new PersonalListFragment();
    }

    @Override
    protected void onFabListCreated(List new_list) {
        FirebaseAnalytics.getInstance().tagListCreate();

        onListChosen(new_list);
    }

    @Override
    protected void onListChosen(List list) {
        // Only the list id is passed, so the detail screen reloads the list itself.
        startActivity(ListDetailActivity.createIntent(getActivity(), list.id));
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.lists_title);
    }
}
