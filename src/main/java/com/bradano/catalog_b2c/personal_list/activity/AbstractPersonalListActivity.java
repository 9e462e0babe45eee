/*
 * Shared shell of the personal-list screens: onCreate sets a common layout, installs toolbar_light
 * as the action bar with an up button that BaseActivity turns into back, and adds the subclass's
 * fragment to main_container.
 */
package com.bradano.catalog_b2c.personal_list.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.base.BaseActivity;

/**
 * A toolbar above one fragment, which the subclass builds in getFragment.
 */
public abstract class AbstractPersonalListActivity<F extends Fragment> extends BaseActivity {

    /**
     * Package-private and set in onCreate, before BaseActivity's onPostCreate reads a subclass's
     * getElevatedToolbars.
     */
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_list);

        toolbar = findViewById(R.id.toolbar_light);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a recreate the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_container, getFragment())
                    .commit();
        }
    }

    protected abstract F getFragment();
}
