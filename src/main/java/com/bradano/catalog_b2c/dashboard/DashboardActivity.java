/*
 * Home screen built on the search screen base, with a light toolbar whose navigation button opens
 * a drawer. onCreate sets the layout, binds the views and starts the database initialisation;
 * while resumed the activity listens on the default EventBus, and the sticky database event is
 * what fills the new-products list and adds the slider, category and favourites fragments.
 * Category taps open the catalogue explorer, while the drawer entries and the menu open the
 * personal lists and the information screens.
 */
package com.bradano.catalog_b2c.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.catalog_explorer.CatalogExplorerActivity;
import com.bradano.catalog_b2c.category_list.CategoryAdapter;
import com.bradano.catalog_b2c.category_list.CategoryListFragment;
import com.bradano.catalog_b2c.dashboard.adapters.ItemNewRefAdapter;
import com.bradano.catalog_b2c.dashboard.fragments.NewRefFragment;
import com.bradano.catalog_b2c.db.DatabaseController;
import com.bradano.catalog_b2c.favorites.fragment.FavoritesFragment;
import com.bradano.catalog_b2c.infos.activities.CGUActivity;
import com.bradano.catalog_b2c.infos.activities.PersonalDataActivity;
import com.bradano.catalog_b2c.personal_list.activity.PersonalListActivity;
import com.bradano.catalog_b2c.search.activities.AbstractSearchActivity;
import com.bradano.catalog_b2c.utils.ListNewRefHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher: banner slider, new products, first-level categories and favourites, with a drawer for
 * the lists and the information pages. Nothing is queried before the catalogue database is ready.
 */
public class DashboardActivity extends AbstractSearchActivity {

    // bound by DashboardActivity$$ViewBinder
    Toolbar toolbarLight;

    /**
     * Opened by the home button in the light style, and closed by back before the activity itself
     * is left.
     */
    DrawerLayout drawerLayout;

    /**
     * Gets its adapter only once, on the first database event.
     */
    RecyclerView newRefsRecycler;

    /**
     * Brings the existing dashboard to the front, closing the screens above it.
     */
    public static void startMainGoToDashboard(Context context) {
        Intent intent = new Intent(context, DashboardActivity.class);
        // CLEAR_TOP finishes the activities above an existing dashboard, and SINGLE_TOP lets that
        // instance receive the intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires the new-task flag.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding before the database call makes newRefsRecycler available to the event handler,
        // which may run as soon as onResume registers.
        ButterKnife.bind(this);

        // Copies the catalogue on first launch; returns at once when already done.
        DatabaseController.getInstance().init(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sticky DatabaseControllerEvent is delivered on every registration, so its handler
        // only fills what is still empty.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistering here means category taps and database events are only handled while the
        // dashboard is in front.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Whenever the style is not LIGHT, the barcode menu takes the place of the quick-access
        // one; getCurrentStyle comes from the parent class.
        if (ActionBarStyle.LIGHT.equals(getCurrentStyle())) {
            getMenuInflater().inflate(R.menu.menu_quickaccess, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_barcode, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // In the light style the navigation icon opens the drawer; otherwise it is back.
                if (ActionBarStyle.LIGHT.equals(getCurrentStyle())) {
                    drawerLayout.openDrawer(GravityCompat.START);
                    return true;
                }
                // Outside the light style, the home button is left to the superclass.
                break;
            }
            case R.id.action_personal_lists: {
                PersonalListActivity.start(this);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does the activity handle
        // back itself.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    protected Toolbar getStandardToolbar() {
        return toolbarLight;
    }

    @Override
    protected View[] getElevatedToolbars() {
        // Read by BaseActivity, which sets the toolbar's elevation after creation.
        return new View[]{toolbarLight};
    }

    @Override
    public ActionBarStyle getDefaultActionBarStyle() {
        return ActionBarStyle.LIGHT;
    }

    @Override
    public int getNavigationIconForStandardToolbar() {
        return R.drawable.ic_toolbar_drawer;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DatabaseController.DatabaseControllerEvent event) {
        // The sticky event is delivered again on each onResume; an adapter already set means the
        // list was filled before, so it is not rebuilt in a new random order.
        if (newRefsRecycler.getAdapter() == null) {
            ItemNewRefAdapter newRefAdapter = new ItemNewRefAdapter(this);
            newRefAdapter.setItems(ListNewRefHelper.getInstance().getRandomisedList());
            newRefsRecycler.setAdapter(newRefAdapter);
        }

        // After a recreation the fragment manager has restored the fragments already.
        if (getSupportFragmentManager().findFragmentById(R.id.dashboard_categories) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.dashboard_slider, NewRefFragment.newInstance(), NewRefFragment.TAG)
                    .replace(R.id.dashboard_categories, CategoryListFragment.newInstance(), CategoryListFragment.TAG)
                    .replace(R.id.dashboard_favorites, FavoritesFragment.newInstance(), FavoritesFragment.TAG)
                    .commit();
        }
    }

    // Item taps, the search results' included, need no handler here: the hosted FavoritesFragment
    // opens the detail for every SelectItemEvent while it is resumed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryAdapter.SelectCategoryEvent event) {
        // The explorer opens on the tapped category, taken from the event.
        startActivity(CatalogExplorerActivity.createIntent(this, event.getItem()));
    }

    // DRAWER (wired by DashboardActivity$$ViewBinder)

    void onDrawerLists() {
        // Closing first means the drawer is already shut when the user comes back from the opened
        // screen.
        drawerLayout.closeDrawers();
        PersonalListActivity.start(this);
    }

    void onDrawerLegal() {
        drawerLayout.closeDrawers();
        startActivity(CGUActivity.createIntent(this));
    }

    void onDrawerPersonalData() {
        drawerLayout.closeDrawers();
        startActivity(PersonalDataActivity.createIntent(this));
    }
}
