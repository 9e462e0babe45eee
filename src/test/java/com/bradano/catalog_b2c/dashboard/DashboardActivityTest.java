/*
 * Checks the dashboard's interactive parts. A swipe on the new-products slider must move the lit
 * indicator dot to the second page, and tapping that page opens StaticRef.DESKTOP's URL in a VIEW
 * intent. Item taps in the favourites, the new products and the search results must each start
 * exactly one ItemDetailActivity for the tapped item. detailsOpened checks this by draining the
 * queue of started activities.
 */
package com.bradano.catalog_b2c.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.dashboard.models.StaticRef;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.favorites.FavoriteHelper;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.utils.ItemHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void sliderDotFollowsTheSwipedPageWhoseTapOpensItsUrl() throws Exception {
        DashboardActivity dashboard = Screens.startDashboard();
        ViewGroup pager = dashboard.findViewById(R.id.new_refs_recycler_view);
        ViewGroup dots = dashboard.findViewById(R.id.new_refs_indicator);
        // Two dots, with the first lit while the first page shows.
        assertEquals(Arrays.asList(true, false), lit(dots));

        swipeLeft(pager);

        assertEquals(Arrays.asList(false, true), lit(dots));
        // Once settled, only the new page stays attached.
        assertEquals(1, pager.getChildCount());
        // Taps the page shown after the swipe.
        pager.getChildAt(0).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(StaticRef.DESKTOP.getUrl(), opened.getDataString());
    }

    /**
     * The favourites fragment the dashboard hosts opens the detail of any item tapped while it is
     * resumed, the search results' included; the new products open it themselves.
     */
    @Test
    public void itemTapsOpenTheDetailOnce() throws Exception {
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        // The database comes first, because the favourite is looked up in the catalogue.
        FavoriteHelper.addFavorite(ItemHelper.getInstance().getItemById("PRI16BL"));
        DashboardActivity dashboard = Screens.startDashboard();

        Screens.tap(dashboard.findViewById(R.id.dashboard_favorites), "Prise 2P+T");
        // A single entry proves one detail start per tap; a second handler opening the detail as
        // well would make the list longer.
        assertEquals(Collections.singletonList("PRI16BL"), detailsOpened(dashboard));

        Screens.tap(dashboard.findViewById(R.id.dashboard_new_refs), "Spot encastré");
        assertEquals(Collections.singletonList("SPOLED7"), detailsOpened(dashboard));

        // The menu item opens the search view. The query is then submitted as if from the
        // keyboard, and its results arrive later, hence the polling.
        shadowOf(dashboard).clickMenuItem(R.id.action_search);
        ((SearchView) dashboard.findViewById(R.id.search_view)).setQuery("poussoir", true);
        View results = dashboard.findViewById(R.id.container_result);
        Screens.idleUntil(() -> shows(results, "Poussoir lumineux"));
        Screens.tap(results, "Poussoir lumineux");
        assertEquals(Collections.singletonList("ONP10BL"), detailsOpened(dashboard));
    }

    private static List<Boolean> lit(ViewGroup dots) {
        // Drawables loaded from the same resource share one constant state, so identity tells
        // which dots use the activated circle.
        Object activated = dots.getContext().getDrawable(R.drawable.circle_pager_activated).getConstantState();
        List<Boolean> lit = new ArrayList<>();
        for (int i = 0; i < dots.getChildCount(); i++) {
            lit.add(dots.getChildAt(i).getBackground().getConstantState() == activated);
        }
        return lit;
    }

    /** A slow drag over two thirds of the width, let go for the pager to settle. */
    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Starts at 90% of the width; ten steps of 7% end at 20%, a 70% drag spread over 500 ms.
        float x = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= view.getWidth() * 0.07f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifts 50 ms after the last move, at the last position, so the release adds no speed.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 550, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper clock lets the pager settle and the dots update.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * True when any view under root shows text, as a substring in any case.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static List<String> detailsOpened(DashboardActivity dashboard) {
        List<String> skus = new ArrayList<>();
        // Drains the queue so each call reports only the starts since the last call; a start of
        // any other activity fails the assertion.
        for (Intent started; (started = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            assertEquals(ItemDetailActivity.class.getName(), started.getComponent().getClassName());
            skus.add(started.getStringExtra("IN_ITEM_ID"));
        }
        return skus;
    }
}
