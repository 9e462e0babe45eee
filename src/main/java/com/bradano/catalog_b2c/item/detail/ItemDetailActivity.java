/*
 * Shows one catalog product. The activity reads an item id from its intent, adds a detail fragment
 * for that id to its container, and keeps its own copy of the item for the favourite action in the
 * light-style menu. While resumed it listens on the event bus: selecting another item opens a new
 * detail screen, and picking a finish changes which item the menu refers to. Starting another
 * instance of this same class finishes the current one, so the new detail screen replaces it.
 */
package com.bradano.catalog_b2c.item.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.common.adapter.AbstractItemAdapter;
import com.bradano.catalog_b2c.dashboard.ActionBarStyle;
import com.bradano.catalog_b2c.favorites.FavoriteHelper;
import com.bradano.catalog_b2c.item.views.ItemFinishView;
import com.bradano.catalog_b2c.personal_list.activity.PersonalListActivity;
import com.bradano.catalog_b2c.search.activities.AbstractSearchActivity;
import com.bradano.catalog_b2c.utils.ItemHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemDetailActivity extends AbstractSearchActivity {
    /**
     * Intent extra key: createIntent stores the product sku under it, and onCreate reads the sku
     * back with it.
     */
    private static final String IN_ITEM_ID = "IN_ITEM_ID";
    /**
     * The item whose favourite state the menu shows. It starts as the intent's item and is
     * replaced when a finish is picked. The menu checks it for null before reading it.
     */
    private Item item;

    FrameLayout mainContainer;

    Toolbar toolbarLight;

    Toolbar toolbarSearch;

    /**
     * Uses the item's sku as the id, so this overload and the string overload build the same
     * intent for the same product.
     */
    public static Intent createIntent(final Context context, final Item item) {
        return createIntent(context, item.sku);
    }

    public static Intent createIntent(final Context context, final String itemId) {
        final Intent intent = new Intent(context, ItemDetailActivity.class);
        intent.putExtra(IN_ITEM_ID, itemId);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail_view);
        ButterKnife.bind(this);
        setTitle("");

        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it; the item is only looked up again, as the restored fragment does.
        if (savedInstanceState == null) {
            final Bundle args = getIntent().getExtras();
            // Starting without the extra crashes with a message that points at createIntent.
            if ((args != null) && args.containsKey(IN_ITEM_ID)) {
                final String itemId = args.getString(IN_ITEM_ID);
                item = ItemHelper.getInstance().getItemById(itemId);

                // The fragment gets the id rather than the item, and it is added under a fixed
                // tag.
                getSupportFragmentManager().beginTransaction()
                                           .add(mainContainer.getId(), ItemDetailFragment.newInstance(itemId), "ItemDetailFragment").commit();
            } else {
                throw new RuntimeException(new RuntimeException("ItemDetailActivity must be called with parameters use createIntent for safe calls"));
            }
        } else {
            // Rebuilt from the intent extra on recreation, because the field itself is not saved
            // in the bundle.
            item = ItemHelper.getInstance().getItemById(getIntent().getStringExtra(IN_ITEM_ID));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so events arrive only while this screen is in the
        // foreground. A detail screen lower in the back stack does not react to selections made
        // elsewhere.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, the mirror of registering after super.onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AbstractItemAdapter.SelectItemEvent event) {
        // Goes through the overridden startActivity below. That method finishes this screen, so
        // the newly selected item's screen replaces the current one.
        startActivity(createIntent(this, event.getItem()));
    }

    /**
     * The fragment shows the picked finish in place; the favourite star follows that item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ItemFinishView.ItemFinishClickEvent event) {
        // supportInvalidateOptionsMenu makes onCreateOptionsMenu run again, so the star now
        // reflects the favourite state of the picked finish.
        item = event.item;
        supportInvalidateOptionsMenu();
    }

    @Override
    protected View[] getElevatedToolbars() {
        return new View[]{toolbarLight, toolbarSearch};
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // The light style gets the item menu with the favourite and list actions; any other style
        // gets the barcode menu. The favourite icon and title are set from the item's current
        // state each time the menu is rebuilt.
        if (ActionBarStyle.LIGHT.equals(getCurrentStyle())) {
            inflater.inflate(R.menu.menu_item_detail, menu);

            final MenuItem itemFav = menu.findItem(R.id.action_fav);
            if ((itemFav != null) && (item != null)) {
                if (FavoriteHelper.isFavorite(item)) {
                    itemFav.setIcon(R.drawable.ic_fav_on);
                    itemFav.setTitle(R.string.favorite_action_unfav);
                } else {
                    itemFav.setIcon(R.drawable.ic_fav_off);
                    itemFav.setTitle(R.string.favorite_action_fav);
                }
            }
        } else {
            inflater.inflate(R.menu.menu_barcode, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected Toolbar getStandardToolbar() {
        return toolbarLight;
    }

    @Override
    public ActionBarStyle getDefaultActionBarStyle() {
        return ActionBarStyle.LIGHT;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The base class gets the first chance at each click, so any id it handles never reaches
        // the cases below.
        if (super.onOptionsItemSelected(menuItem)) {
            return true;
        }

        switch (menuItem.getItemId()) {
            // The up button behaves like back instead of navigating to a parent screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_fav:
                // Invalidating after the toggle flips the star. For example, an item that was not
                // a favourite becomes one, and the rebuilt menu shows the filled icon with the
                // unfavourite label.
                FavoriteHelper.toggleFavorite(item);
                supportInvalidateOptionsMenu();
                return true;
            case R.id.action_personal_lists:
                PersonalListActivity.start(this);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
        // Compares the target class name with this object's runtime class, so a subclass finishes
        // only when it starts itself. Intents without an explicit component never finish the
        // screen.
        if ((intent != null) && (intent.getComponent() != null) && getClass().getName().equals(intent.getComponent().getClassName())) {
            finish();
        }
    }
}
