/*
 * Robolectric tests of the personal lists: each test starts from one list saved under a fixed
 * name, then either reads it back through PersonnalListsHelper or adds a catalog item to it,
 * changes its count, checks the list total and deletes the item again through ListItemHelper.
 */
package com.bradano.catalog_b2c.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Personal lists and their items, written to and read from the lists database.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
    private List list;

    @Before
    public void createAList() throws InterruptedException {
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        list = new List();
        list.name = "Chantier Dupont";
        list.save();
    }

    @Test
    public void savedListsAreFoundAllAndById() {
        assertTrue(list.id > 0);
        // Exactly one list is expected, the one createAList saved, so each test must start on an
        // empty lists database.
        assertEquals(1, PersonnalListsHelper.getAllLists().size());
        assertEquals("Chantier Dupont", PersonnalListsHelper.getListById(list.id).name);
    }

    @Test
    public void anItemIsAddedByUpdateThenChangedAndRemoved() {
        // The catalog database must hold an item with this id for the rest of the test to run.
        Item item = ItemHelper.getInstance().getItemById("ONV400AN");
        // what the add-to-list screen does with a new row: update() inserts it
        ListItem added = new ListItem(item, list);
        added.count = 2;
        added.update();
        assertTrue(added.id > 0);

        ListItem found = ListItemHelper.getInstance().getListItemFromListAndItem(list, item);
        assertEquals(added.id, found.id);
        assertEquals("Chantier Dupont", found.list.name);
        // Updating the found row changes it in place: the next lookup gives count 3 and the list
        // total 3 × 46.5 = 139.5, within 0.01.
        found.count = 3;
        found.update();
        assertEquals(3, ListItemHelper.getInstance().getListItemFromListAndItem(list, item).count);
        assertEquals(3 * 46.5f, PersonnalListsHelper.getListById(list.id).getTotal(), 0.01f);

        found.delete();
        assertNull(ListItemHelper.getInstance().getListItemFromListAndItem(list, item));
    }
}
