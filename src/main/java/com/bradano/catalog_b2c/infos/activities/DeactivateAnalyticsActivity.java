/*
 * Lets the user turn analytics collection on or off with a single switch. onCreate sets the layout
 * before binding, because binding looks up views in it, then sets the switch's starting state from
 * the analytics helper. Every later toggle is written back through onCheckChanged.
 */
package com.bradano.catalog_b2c.infos.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.analytics.FirebaseAnalytics;
import com.bradano.catalog_b2c.base.BaseActivity;

public class DeactivateAnalyticsActivity extends BaseActivity {
    public static Intent createIntent(final Context context) {
        return new Intent(context, DeactivateAnalyticsActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deactivate_analytics);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.drawer_personnal_data);

        // The binder's listener is already attached at this point. So whenever this call actually
        // changes the state, it also fires onCheckChanged, which stores the same value that was
        // just read.
        switchButton.setChecked(FirebaseAnalytics.isTrackEnabled(this));
    }

    @Override
    protected View[] getElevatedToolbars() {
        return new View[]{toolbar};
    }

    Toolbar toolbar;

    Switch switchButton;

    /**
     * Reached only through the binder's listener, and uses the switch's own context to store the
     * user's choice.
     */
    public void onCheckChanged(final boolean checked) {
        FirebaseAnalytics.setAnalyticsEnabled(switchButton.getContext(), checked);
    }
}
