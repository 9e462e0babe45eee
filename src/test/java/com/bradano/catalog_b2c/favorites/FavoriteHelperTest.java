/*
 * Checks the favourites helper against the app's real databases under Robolectric. Setup waits for
 * the database to be ready and then loads one catalog item by SKU. The tests toggle or add
 * favourites and read them back, either through the helper or by opening the SQLite files
 * read-only. The second test checks where the rows are stored: Favorite and List are in the lists
 * database file, and none of Favorite, List or ListItem exists in the catalog file.
 */
package com.bradano.catalog_b2c.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bridanix.catalog.common.AppDatabase;
import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.List;
import com.bridanix.catalog.db.ListDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteHelperTest {
    /**
     * The Robolectric application, used to wait for the database and to resolve the database file
     * paths in open.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Item item;

    @Before
    public void waitForDatabase() throws InterruptedException {
        // The item lookup reads the catalog tables, so it must come after the wait that makes the
        // database ready.
        DatabaseReady.await(app);
        item = ItemHelper.getInstance().getItemById("ONV1000AL");
    }

    @Test
    public void toggleAddsThenRemovesAFavorite() {
        // The toggle test expects no favourite to exist for this item before the first toggle.
        assertFalse(FavoriteHelper.isFavorite(item));
        FavoriteHelper.toggleFavorite(item);
        assertTrue(FavoriteHelper.isFavorite(item));
        // The item just toggled is the only favourite, so it sits at index 0.
        assertEquals("ONV1000AL", FavoriteHelper.getAllFavorites().get(0).sku);
        FavoriteHelper.toggleFavorite(item);
        // A second toggle removes the favourite, and the list the helper returns is then empty
        // rather than null.
        assertTrue(FavoriteHelper.getAllFavorites().isEmpty());
    }

    @Test
    public void favoritesAndListsLiveInTheListsDatabaseNotInTheCatalog() {
        FavoriteHelper.addFavorite(item);
        List list = new List();
        list.name = "Atelier";
        list.save();

        // Both files are under the app's database path, each named from its database's constant
        // plus the .db extension.
        SQLiteDatabase lists = open(ListDatabase.DATABASE_NAME + ".db");
        assertEquals(1, DatabaseUtils.queryNumEntries(lists, "Favorite"));
        assertEquals(1, DatabaseUtils.queryNumEntries(lists, "List"));
        lists.close();
        SQLiteDatabase catalog = open(AppDatabase.NAME + ".db");
        // sqlite_master lists every table in the catalog file, so a count of zero for these three
        // names shows that no list table was created there.
        assertEquals(0, DatabaseUtils.queryNumEntries(catalog, "sqlite_master", "name IN ('Favorite', 'List', 'ListItem')"));
        catalog.close();
    }

    /**
     * Opened read-only, so the checks cannot change what the helper wrote.
     */
    private SQLiteDatabase open(String file) {
        return SQLiteDatabase.openDatabase(app.getDatabasePath(file).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
