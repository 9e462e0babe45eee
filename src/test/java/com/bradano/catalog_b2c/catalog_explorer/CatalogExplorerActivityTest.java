/*
 * Walks the category tree as a user does: from the dashboard's category list into
 * CatalogExplorerActivity, down through the sub-levels to a leaf's items, and on to an item's
 * detail. It also checks how breadcrumb taps and the back button move between levels. Leaving a
 * leaf must hide the filter action and drop the sticky filter event. An explorer started for an
 * item must forward straight to its detail. The helpers read what a level and the breadcrumb show
 * by collecting the visible texts of fixed view ids.
 */
package com.bradano.catalog_b2c.catalog_explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.filter.activities.FilterActivity;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.utils.CategoryHelper;
import com.bradano.catalog_b2c.utils.ItemHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogExplorerActivityTest {

    @Test
    @Config(qualifiers = "h891dp")
    public void drillsDownFromTheDashboardToALeafsItemsInPositionOrder() throws Exception {
        DashboardActivity dashboard = Screens.startDashboard();
        // The dashboard lists the root categories, and tapping one starts the explorer for it.
        Screens.tap(dashboard.findViewById(R.id.dashboard_categories), "Interrupteurs et prises");
        // The dashboard is paused before the explorer is built, as the system would do.
        CatalogExplorerActivity explorer = leave(dashboard, CatalogExplorerActivity.class);
        assertEquals(Arrays.asList("Gamme Ondine", "Prises"), level(explorer));

        Screens.tap(explorer.findViewById(R.id.main_container), "Gamme Ondine");
        // Each level entered adds its crumb after the crumbs of the levels above it.
        assertEquals(Arrays.asList("Interrupteurs et prises", "Gamme Ondine"), crumbs(explorer));
        assertEquals(Arrays.asList("Variateurs", "Poussoirs"), level(explorer));

        Screens.tap(explorer.findViewById(R.id.main_container), "Variateurs");
        // A leaf's items appear after the tap has returned, hence the polling.
        Screens.idleUntil(() -> level(explorer).contains("Variateur rotatif 400 W blanc"));
        assertEquals(Arrays.asList("Interrupteurs et prises", "Gamme Ondine", "Variateurs"), crumbs(explorer));
        // Position order, not alphabetical: blanc comes before anthracite.
        assertEquals(Arrays.asList("Variateur rotatif 400 W blanc", "Variateur rotatif 400 W anthracite",
                "Variateur toutes charges 400 W blanc", "Variateur à poussoir 1000 W aluminium"), level(explorer));

        // A substring is enough, since tap climbs to the clickable row.
        Screens.tap(explorer.findViewById(R.id.main_container), "400 W anthracite");
        ItemDetailActivity detail = Screens.follow(explorer, ItemDetailActivity.class).get();
        // The chosen item's id travels in the IN_ITEM_ID extra.
        assertEquals("ONV400AN", detail.getIntent().getStringExtra("IN_ITEM_ID"));
    }

    @Test
    public void crumbTapGoesBackToItsLevelAndBackPopsOne() throws Exception {
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        // Opened directly on category 1, whose label heads the crumbs below.
        CatalogExplorerActivity explorer = Robolectric.buildActivity(CatalogExplorerActivity.class,
                CatalogExplorerActivity.createIntent(RuntimeEnvironment.getApplication(), CategoryHelper.getInstance().getCategoryById(1))).setup().get();
        Screens.tap(explorer.findViewById(R.id.main_container), "Gamme Ondine");
        Screens.tap(explorer.findViewById(R.id.main_container), "Variateurs");
        Screens.idleUntil(() -> level(explorer).contains("Variateur rotatif 400 W blanc"));
        // a crumb tapped after a back stack change, before the crumbs are laid out again
        ((RecyclerView) explorer.findViewById(R.id.breadcrumb)).getAdapter().notifyDataSetChanged();
        // Tapped before the crumbs are laid out again, the root crumb leaves all three crumbs in
        // place.
        Screens.tap(explorer.findViewById(R.id.breadcrumb), "Interrupteurs et prises");
        assertEquals(Arrays.asList("Interrupteurs et prises", "Gamme Ondine", "Variateurs"), crumbs(explorer));

        // Back pops one level: the leaf's crumb goes and its parent's children are listed again.
        explorer.onBackPressed();
        Screens.idle();
        assertEquals(Arrays.asList("Interrupteurs et prises", "Gamme Ondine"), crumbs(explorer));
        assertEquals(Arrays.asList("Variateurs", "Poussoirs"), level(explorer));

        Screens.tap(explorer.findViewById(R.id.main_container), "Poussoirs");
        Screens.idleUntil(() -> level(explorer).contains("Poussoir lumineux 10 A blanc"));
        // A leaf of items shows the filter action.
        assertTrue(filtersShown(explorer));
        // a filter chosen on this leaf, as FilterActivity posts it
        EventBus.getDefault().postSticky(new FilterActivity.FilterEvent(new ArrayList<>()));
        // Jumping from the leaf straight to the root crumb pops both levels at once.
        Screens.tap(explorer.findViewById(R.id.breadcrumb), "Interrupteurs et prises");
        assertEquals(Collections.singletonList("Interrupteurs et prises"), crumbs(explorer));
        assertEquals(Arrays.asList("Gamme Ondine", "Prises"), level(explorer));
        // Leaving the leaf hides the filter action and removes the sticky event posted above.
        assertFalse(filtersShown(explorer));
        assertNull(EventBus.getDefault().getStickyEvent(FilterActivity.FilterEvent.class));

        // Back at the root level, back finishes the activity, as there is no level left to pop.
        explorer.onBackPressed();
        assertTrue(explorer.isFinishing());
    }

    @Test
    public void startedWithAnItemOpensItsDetailStraightAway() throws Exception {
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        CatalogExplorerActivity explorer = Robolectric.buildActivity(CatalogExplorerActivity.class,
                CatalogExplorerActivity.createIntent(RuntimeEnvironment.getApplication(), ItemHelper.getInstance().getItemById("SPOLED7"))).setup().get();

        // Started with an item, the explorer starts the item's detail during setup and pushes no
        // level.
        Intent opened = shadowOf(explorer).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SPOLED7", opened.getStringExtra("IN_ITEM_ID"));
        assertEquals(0, explorer.getSupportFragmentManager().getBackStackEntryCount());
    }

    private static boolean filtersShown(CatalogExplorerActivity explorer) {
        // Reads the options menu the shadow captured; the item stays in the menu and only its
        // visibility changes.
        return shadowOf(explorer).getOptionsMenu().findItem(R.id.action_filters).isVisible();
    }

    /** Follows the screen {@code from} started after pausing {@code from}, as the system does. */
    private static <T extends Activity> T leave(Activity from, Class<T> next) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return Screens.follow(from, next).get();
    }

    private static List<String> crumbs(CatalogExplorerActivity explorer) {
        // R.id.textview is the id of each crumb's label.
        return texts(explorer.findViewById(R.id.breadcrumb), R.id.textview);
    }

    /** The category labels or item names the current level lists. */
    private static List<String> level(CatalogExplorerActivity explorer) {
        // Category labels first, then item names, each in layout order.
        List<String> shown = texts(explorer.findViewById(R.id.main_container), R.id.label_category);
        shown.addAll(texts(explorer.findViewById(R.id.main_container), R.id.item_name));
        return shown;
    }

    /**
     * Works like the text walk in LauncherTest but matches by view id. A matched view is cast to
     * TextView, so id must belong to one. Its children are not searched, and a hidden subtree
     * yields nothing.
     */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        } else if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }
}
