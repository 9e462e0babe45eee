/*
 * Test helpers built around Robolectric's main looper. Each step that changes the screen
 * (startDashboard, follow, tap) ends by idling the looper so that posted work runs before the next
 * assertion. idleUntil polls for results produced on other threads. startDashboard first waits for
 * the database, so the dashboard is built on an open catalogue.
 */
package com.bradano.catalog_b2c;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.db.DatabaseReady;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Drives the screens as a user would: starts the launcher, follows the intents an activity
 * starts, and waits for the work the app hands to background threads (EventBus ASYNC).
 */
public class Screens {

    /** The launcher screen, once the catalogue is copied and open. */
    public static DashboardActivity startDashboard() throws InterruptedException {
        // Waits first, so the activity never starts before the catalogue copy exists.
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        return dashboard;
    }

    /** Starts, as the system would, the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // Takes the intent off the shadow's queue: a second call returns the next one, or null
        // when none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compares class names, since the intent identifies the target only by its component name.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + " instead of " + expected.getName());
        }
        // Passing the started intent lets the new activity read the same extras it was sent.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /** Runs the main looper until the condition holds; background threads get time between runs. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, because the condition waits on real threads that the looper's
        // clock does not move.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            // Sleeping gives background threads time to run before the looper executes what they
            // posted.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Taps the view showing the text (a substring, any case) where a finger would: on it, or on
     * its nearest parent that takes clicks.
     */
    public static void tap(View root, String text) {
        ArrayList<View> shown = new ArrayList<>();
        // The first match in tree order wins, so a text shown twice taps the earlier view.
        root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        if (shown.isEmpty()) {
            fail("nothing shows " + text);
        }
        View view = shown.get(0);
        // Climbs to the first ancestor with a click listener; the loop has no stop of its own, so
        // some ancestor must take clicks.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Runs the tasks already queued on the main looper.
     */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
