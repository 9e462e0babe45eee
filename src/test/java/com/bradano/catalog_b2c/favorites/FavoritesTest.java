/*
 * Drives the dashboard's favourites list end to end. Setup stores two favourites, starts the
 * dashboard through its controller and keeps its favourites RecyclerView. One test taps a row,
 * follows the detail screen it starts, un-favourites the item from that screen's menu and resumes
 * the dashboard to see the list reloaded. The other test swipes a row and checks the undo bar and
 * its delay by moving the main looper's clock forward. The controller is kept so the tests can
 * pause and resume the dashboard as the system would, and so teardown can run the rest of its
 * lifecycle.
 */
package com.bradano.catalog_b2c.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.utils.ItemHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Names as the rows show them. names() expects them in the same order the favourites are added
     * in setup, dimmer first.
     */
    private static final String DIMMER = "Variateur rotatif 400 W blanc";
    private static final String SOCKET = "Prise 2P+T 16 A à éclips";

    private ActivityController<DashboardActivity> dashboard;
    private RecyclerView list;

    /** Two favourites, then the launcher (its controller, so that it can be paused as the system does). */
    @Before
    public void startDashboardWithTwoFavourites() throws InterruptedException {
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        // Both items come from the catalog by SKU, and the database must be ready first.
        FavoriteHelper.addFavorite(ItemHelper.getInstance().getItemById("ONV400BL"));
        FavoriteHelper.addFavorite(ItemHelper.getInstance().getItemById("PRI16BL"));
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Lets the dashboard's asynchronous loading finish before the RecyclerView is read.
        Screens.idle();
        list = dashboard.get().findViewById(R.id.favorite_recycler);
    }

    /** Leaves no resumed screen listening on the process-wide EventBus for the next test. */
    @After
    public void closeDashboard() {
        dashboard.pause().stop().destroy();
    }

    @Test
    public void dashboardListsFavouritesTapOpensDetailAndResumeReloads() {
        assertEquals(Arrays.asList(DIMMER, SOCKET), names());

        // The click goes to the card held in the row's content frame, and it records a started
        // activity that is not yet created.
        content(list.getChildAt(0)).performClick();
        Intent detail = shadowOf(dashboard.get()).peekNextStartedActivity();
        assertEquals("ONV400BL", detail.getStringExtra("IN_ITEM_ID"));
        // The dashboard is paused before the detail is followed, as the system does when a new
        // screen comes to the front; its later resume is what reloads the list.
        dashboard.pause();
        ActivityController<ItemDetailActivity> item = Screens.follow(dashboard.get(), ItemDetailActivity.class);
        // one detail screen only: the dashboard leaves the favourites' taps to the fragment
        assertNull(shadowOf(dashboard.get()).getNextStartedActivity());

        // un-favourite it from the detail's menu, then come back
        Toolbar toolbar = item.get().findViewById(R.id.toolbar_light);
        // performIdentifierAction returns true only if the menu handled the fav action.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0));
        // The detail is only paused and stopped, and the dashboard's resume is what brings back
        // the reloaded favourites.
        item.pause().stop();
        dashboard.resume();
        Screens.idle();
        assertEquals(Arrays.asList(SOCKET), names());
    }

    @Test
    public void swipedFavouriteShowsUndoForThreeSecondsUndoKeepsItElseItIsRemoved() {
        View row = list.getChildAt(0);
        swipe(row);
        // The undo bar is the undo button's parent; its visibility is what the test reads as shown
        // or hidden.
        View undoBar = (View) row.findViewById(R.id.undoButton).getParent();
        assertEquals(View.VISIBLE, undoBar.getVisibility());
        // The description text is the French message for a removed favourite.
        assertEquals("Favori supprimé", ((TextView) row.findViewById(R.id.undoDescription)).getText().toString());
        row.findViewById(R.id.undoButton).performClick();
        assertEquals(View.GONE, undoBar.getVisibility());
        // 3500 ms is past the three-second delay, so a removal still pending after the undo would
        // have happened by now; both favourites must remain.
        idleFor(3500);
        assertEquals(View.VISIBLE, content(row).getVisibility());
        assertEquals(2, FavoriteHelper.getAllFavorites().size());

        swipe(row);
        // 2950 ms is just short of three seconds, so the bar is still shown and both favourites
        // are still stored. The next 100 ms crosses the delay.
        idleFor(2950);
        assertEquals(View.VISIBLE, undoBar.getVisibility());
        assertEquals(2, FavoriteHelper.getAllFavorites().size());
        idleFor(100);
        // The swiped first row, the dimmer, is gone, so only the socket row remains.
        assertEquals(Arrays.asList(SOCKET), names());
        assertEquals("PRI16BL", FavoriteHelper.getAllFavorites().get(0).sku);
    }

    /** A finger's swipe to the right across most of the row, then the time the row takes to fly off. */
    private void swipe(View row) {
        // Every event shares this down time. Their event times are offsets from it, so the gesture
        // has a measurable speed.
        long t = SystemClock.uptimeMillis();
        // The touches run along the row's vertical middle so they land on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 28 px, 10 ms apart, carry the finger from x=10 to x=290: 280 px in 100
            // ms, to the right.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 28, y, 0));
        }
        // The up event comes 10 ms after the last move, at the same x of 290.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 290, y, 0));
        View undoBar = (View) row.findViewById(R.id.undoButton).getParent();
        // Idles in 10 ms steps, at most 100 times (one second of clock), and stops as soon as the
        // undo bar is visible.
        for (int i = 0; i < 100 && undoBar.getVisibility() != View.VISIBLE; i++) {
            idleFor(10);
        }
    }

    private static void idleFor(long millis) {
        // Runs every main-looper task due within that span and moves Robolectric's clock forward
        // by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row's content frame, over the swipe background, holding the item's card. */
    private static View content(View row) {
        return ((ViewGroup) row.findViewWithTag("content")).getChildAt(0);
    }

    /**
     * Reads the item_name text of each child currently attached to the RecyclerView, which means
     * the rows laid out, in display order.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }
}
