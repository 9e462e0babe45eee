/*
 * Hosts the personal list fragment and starts it from any activity with a plain Intent carrying no
 * extras.
 */
package com.bradano.catalog_b2c.personal_list.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradano.catalog_b2c.personal_list.fragment.PersonalListFragment;

public class PersonalListActivity extends AbstractPersonalListActivity<PersonalListFragment> {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected PersonalListFragment getFragment() {
        // A fresh fragment instance is created each time the host asks for one.
        return PersonalListFragment.newInstance();
    }

    @Override
    protected View[] getElevatedToolbars() {
        return new View[]{ toolbar };
    }
}
