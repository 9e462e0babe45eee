/*
 * Blocks a test until the catalogue database is set up, as announced by DatabaseController's
 * sticky event. await first checks whether the controller was set up for an earlier test's folders
 * and, if so, runs the setup again. It then registers a Waiter, which receives the sticky event on
 * registration when setup has already finished, and waits on its latch.
 */
package com.bradano.catalog_b2c.db;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bridanix.catalog.common.AppDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Waits in a test for the database setup that CatalogApplication.onCreate starts.
 */
public class DatabaseReady {

    /**
     * Counts down on the sticky DatabaseControllerEvent (EventBus needs a public subscriber class).
     */
    public static class Waiter {
        /**
         * A count of one: the first event opens the latch and later events change nothing.
         */
        private final CountDownLatch done = new CountDownLatch(1);

        @Subscribe(sticky = true)
        public void onEvent(DatabaseController.DatabaseControllerEvent event) {
            done.countDown();
        }
    }

    /**
     * DatabaseController, EventBus and FlowManager are process-wide singletons, while Robolectric
     * gives every test a new Application with empty folders: when an earlier test in this JVM has
     * set the controller up, onCreate's init() returned at once, so the setup is run again here
     * for this test's databases folder (a fresh catalog copy and an empty lists database).
     */
    public static void await(Context context) throws InterruptedException {
        DatabaseController controller = DatabaseController.getInstance();
        // A missing catalog file in this test's databases folder shows that the controller was set
        // up for an earlier Application.
        if (controller.isInit() && !context.getDatabasePath(AppDatabase.NAME + ".db").exists()) {
            controller.destroy();
            // Removing the old sticky event keeps Waiter from being released by it before the new
            // setup finishes.
            EventBus.getDefault().removeStickyEvent(DatabaseController.DatabaseControllerEvent.class);
            controller.init(context);
        }
        Waiter waiter = new Waiter();
        EventBus.getDefault().register(waiter);
        try {
            // Twenty seconds allows for the copy; on time-out the test fails instead of hanging.
            assertTrue("database setup timed out", waiter.done.await(20, TimeUnit.SECONDS));
        } finally {
            EventBus.getDefault().unregister(waiter);
        }
    }
}
