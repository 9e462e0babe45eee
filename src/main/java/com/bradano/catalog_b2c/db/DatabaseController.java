/*
 * Single shared controller that prepares the app database off the main thread. init stores the
 * context and posts a private start event on the default EventBus. The ASYNC subscriber then,
 * under the instance lock, copies the bundled database from assets when the expected file is
 * absent, initialises DBFlow and fills the new-reference cache. It then marks the controller ready
 * and posts a sticky DatabaseControllerEvent, so subscribers that register later still receive it.
 * destroy unregisters the controller and clears the context and ready flag.
 */
package com.bradano.catalog_b2c.db;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.bradano.catalog_b2c.utils.FileUtils;
import com.bradano.catalog_b2c.utils.ListNewRefHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DatabaseController {
    private static final DatabaseController _database_controller = new DatabaseController();
    /**
     * Set only by the async handler once setup has finished, and cleared by destroy; init returns
     * early while it is true.
     */
    private boolean _init = false;
    private Context _application_context;

    private DatabaseController() {
        EventBus.getDefault().register(this);
    }

    public static DatabaseController getInstance() {
        return _database_controller;
    }
    public void init(Context context) {
        if (isInit()) {
            return;
        }
        _application_context = context;
        // destroy() unregisters the controller; it listens again before the start is posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new DatabaseControllerStart());
    }
    public void destroy() {
        EventBus.getDefault().unregister(this);
        synchronized (this) {
            _application_context = null;
            _init = false;
        }
    }
    public boolean isInit() {
        return _init;
    }

    private static class DatabaseControllerStart {
    }
    public static class DatabaseControllerEvent {
        public boolean init;

        public DatabaseControllerEvent() {
        }

        public DatabaseControllerEvent(boolean init) {
            this.init = init;
        }
    }

    private void checkAndSetDatabaseFile(Context context) {
        File databaseFile = context.getDatabasePath("catalog_Juillet_2021.db");
        File dbPath = databaseFile.getParentFile();
        // Creates the database directory, so that listing it and copying into it have a directory
        // to work on.
        dbPath.mkdirs();
        // When the file is missing, files starting with catalog_ in that directory are deleted
        // before the asset is copied in, so a new database name replaces earlier copies instead of
        // sitting beside them.
        if (!databaseFile.exists())  {
            cleanAppDatabasePath(dbPath.listFiles());
            FileUtils.copyAssetOntoFile(context, "database.db", databaseFile);
        }
        // Runs after any copy, so DBFlow starts only once the file is in place.
        FlowManager.init(context);
    }

    private void cleanAppDatabasePath(final File files[]) {
        for (File f : files)  {
            if (f.getName().startsWith("catalog_")) {
                f.delete();
            }
        }
    }
    private void initNewRefsCache() {
        if (!ListNewRefHelper.getInstance().hasRandomisedList())  {
            ListNewRefHelper.getInstance().initCachedRandomisedList();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DatabaseControllerStart databaseControllerStart)  {
        synchronized (this) {
            // A null context means destroy ran before this event was handled, or init was given
            // null; setup is then skipped and no ready event is posted.
            if (_application_context != null) {
                checkAndSetDatabaseFile(_application_context);
                initNewRefsCache();
                _init = true;
                EventBus.getDefault().postSticky(new DatabaseControllerEvent(true));
            }
        }
    }


}
