/*
 * Robolectric tests drive the personal-list screens the way a user does: they open the dashboard,
 * move between screens by clicks, answer the dialogs the screens show, and then check both the
 * views and the saved lists, their items and the analytics log. Lists are written straight to the
 * database through saveList before any screen opens, and the screens then load their rows in the
 * background. Every screen reached through follow or startDashboard is recorded in screens so that
 * the teardown can wait for its loads and pause it. Each share test reads the exported files back
 * through the share intent's content URIs, from the app's external downloads folder.
 */
package com.bradano.catalog_b2c.personal_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.personal_list.activity.AddItemToPersonalListActivity;
import com.bradano.catalog_b2c.personal_list.activity.ListDetailActivity;
import com.bradano.catalog_b2c.personal_list.activity.PersonalListActivity;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bradano.catalog_b2c.utils.ListItemHelper;
import com.bradano.catalog_b2c.utils.PersonnalListsHelper;
import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The personal lists, reached from the dashboard drawer or an item's detail, as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalListScreensTest {
    /** Descriptions of ONV400AN (46.5 €) and ONP10BL (12.4 €) in the sample catalogue. */
    private static final String ANTHRACITE = "Variateur rotatif finition anthracite, pose à griffes ou à vis.";
    private static final String POUSSOIR = "Bouton poussoir à voyant pour minuterie ou télérupteur.";

    /** Every screen the test opened, to be left at its end. */
    private final java.util.List<Activity> screens = new ArrayList<>();

    /**
     * Robolectric resets neither the dialogs shown nor FileProvider's roots, which it cached under
     * an earlier test's files folder.
     */
    @Before
    public void forgetEarlierTests() {
        // Without this reset, getLatestDialog and getShownDialogs could return dialogs from an
        // earlier test, and the count checks in the share test would be off.
        ShadowDialog.reset();
        // FileProvider keeps its path roots in the static map sCache, and this reflection call
        // empties it so the next share builds fresh roots under this test's files folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * The screens are left as a user leaves them (paused: they stop listening to the app's events),
     * once the lists' rows have loaded: a load still under way would post its result on the main
     * looper after Robolectric has reset it, which jams the list helper's bus for the tests after.
     */
    @After
    public void leaveTheScreens() throws InterruptedException {
        // Rows are awaited before any screen is paused: a load still running when the screens
        // pause could still post its result after the looper reset.
        Screens.idle();
        for (Activity screen : screens) {
            // Only the list screens (lists and add-to-list) carry recycler_my_lists; other screens
            // return null here and have nothing to wait for.
            RecyclerView lists = screen.findViewById(R.id.recycler_my_lists);
            if (lists != null) {
                awaitRows(lists);
            }
        }
        for (Activity screen : screens) {
            // Only screens still resumed are paused, because a screen that is already paused or
            // finishing must not be paused a second time.
            if (((LifecycleOwner) screen).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
            }
        }
    }

    /**
     * The Chantier total is 2 × 46.5 + 1 × 12.4 = 105.40 €, and its two rows come from two skus,
     * not from three units.
     */
    @Test
    public void listsShowTheirSummaryAndOpenTheirDetail() throws Exception {
        saveList("Chantier", "ONV400AN", 2, "ONP10BL", 1);
        saveList("Vide");
        PersonalListActivity lists = openLists();

        assertEquals("Mes listes", lists.getTitle().toString());
        RecyclerView recycler = lists.findViewById(R.id.recycler_my_lists);
        assertEquals("Chantier", text(row(recycler, 0), R.id.title));
        // one row per product, whatever its quantity; the total is tax included
        assertEquals("2 produits – 105.40 €", text(row(recycler, 0), R.id.desc));
        assertEquals("Aucun produit", text(row(recycler, 1), R.id.desc));

        row(recycler, 0).findViewById(R.id.personal_list_root).performClick();
        assertEquals("Chantier", follow(lists, ListDetailActivity.class).get().getTitle().toString());
    }

    /**
     * The name typed into the dialog becomes the saved list's name, and the new list opens in
     * ListDetailActivity right after it is saved.
     */
    @Test
    public void fabSavesANamedListAndOpensIt() throws Exception {
        PersonalListActivity lists = openLists();

        lists.findViewById(R.id.fab).performClick();
        MaterialDialog dialog = dialog();
        assertEquals("Nouvelle liste", dialog.getTitleView().getText().toString());
        dialog.getInputEditText().setText("Cuisine");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        java.util.List<List> saved = PersonnalListsHelper.getAllLists();
        assertEquals(1, saved.size());
        assertEquals("Cuisine", saved.get(0).name);
        assertTrue(logged("create_list"));
        ListDetailActivity detail = follow(lists, ListDetailActivity.class).get();
        assertEquals("Cuisine", detail.getTitle().toString());
    }

    /**
     * Undo must keep the list after the delay has passed. Without undo, the list still exists at
     * 2.9 s and is gone by 3.1 s, which brackets the delay near 3 s. After that, the adapter holds
     * only the list that was kept.
     */
    @Test
    public void swipedListIsDeletedAfterThreeSecondsUnlessUndone() throws Exception {
        List kept = saveList("Gardée");
        List deleted = saveList("Supprimée");
        RecyclerView recycler = openLists().findViewById(R.id.recycler_my_lists);

        View undo = swipe(recycler, 0);
        // While a row is swiped away, its slot shows the slide library's undo description in place
        // of the list's title.
        assertEquals("Liste supprimée", text(row(recycler, 0), com.peldeno.recyclerviewslideitem.R.id.undoDescription));
        undo.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(PersonnalListsHelper.getListById(kept.id));
        // After undo, the row's own title shows again in place of the undo strip.
        assertTrue(row(recycler, 0).findViewById(R.id.title).isShown());

        swipe(recycler, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNotNull(PersonnalListsHelper.getListById(deleted.id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(PersonnalListsHelper.getListById(deleted.id));
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertNotNull(PersonnalListsHelper.getListById(kept.id));
    }

    /**
     * The quantity dialog starts at 1, so +, +, −, + gives 3. The saved row already holds 2 of
     * this item, so the result is one row of 2 + 3 = 5, not a second row.
     */
    @Test
    public void addToListAddsTheQuantityToTheItemsRow() throws Exception {
        ItemDetailActivity detail = openItemDetail();
        Item item = ItemHelper.getInstance().getItemById(detail.getIntent().getStringExtra("IN_ITEM_ID"));
        List list = saveList("Chantier", item.sku, 2);
        AddItemToPersonalListActivity add = openAddToList(detail);

        assertEquals("Ajouter à une liste", add.getTitle().toString());
        row(add.findViewById(R.id.recycler_my_lists), 0).findViewById(R.id.personal_list_root).performClick();
        MaterialDialog dialog = dialog();
        assertEquals("Quantité à ajouter à la liste « Chantier »", text(dialog.getCustomView(), R.id.message));
        tap(dialog.getCustomView(), R.id.increment);
        tap(dialog.getCustomView(), R.id.increment);
        tap(dialog.getCustomView(), R.id.decrement);
        tap(dialog.getCustomView(), R.id.increment);
        assertEquals("3", text(dialog.getCustomView(), R.id.quantity));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        java.util.List<ListItem> rows = ListItemHelper.getInstance().getListItemFromList(list);
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).count);
        assertTrue(logged("add_product_to_list"));
        assertTrue(add.isFinishing());
    }

    /**
     * Creating a list from the add screen chains straight into the quantity dialog for that list.
     * Pressing decrement at the starting 1 leaves the count at 1, so the quantity does not go
     * below one.
     */
    @Test
    public void addToANewListMakesItsRow() throws Exception {
        ItemDetailActivity detail = openItemDetail();
        String sku = detail.getIntent().getStringExtra("IN_ITEM_ID");
        AddItemToPersonalListActivity add = openAddToList(detail);

        add.findViewById(R.id.fab).performClick();
        dialog().getInputEditText().setText("Salon");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // the quantity dialog opens over the name dialog; one of each unless changed
        assertEquals("Quantité à ajouter à la liste « Salon »", text(dialog().getCustomView(), R.id.message));
        // dialog() is read again at each step because the latest shown dialog changes from the
        // name dialog to the quantity dialog.
        tap(dialog().getCustomView(), R.id.decrement);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        List salon = PersonnalListsHelper.getAllLists().get(0);
        assertEquals("Salon", salon.name);
        java.util.List<ListItem> rows = ListItemHelper.getInstance().getListItemFromList(salon);
        assertEquals(1, rows.size());
        assertEquals(sku, rows.get(0).item.sku);
        assertEquals(1, rows.get(0).count);
        assertTrue(add.isFinishing());
    }

    /**
     * The two products take two of the adapter's four rows, and two more rows come after the
     * products. Editing sets the count, so 2 + 1 gives 3 and not 5, and the total becomes 3 × 46.5
     * + 12.4 = 151.90 €.
     */
    @Test
    public void detailShowsItemsAndTotalAndEditsAQuantity() throws Exception {
        List list = saveList("Chantier", "ONV400AN", 2, "ONP10BL", 1);
        ListDetailActivity detail = openDetail().get();
        RecyclerView items = detail.findViewById(R.id.recycler_view);

        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("2", text(row(items, 0), R.id.item_quantity));
        assertEquals("1", text(row(items, 1), R.id.item_quantity));
        assertEquals("105.40 €", text(detail.getWindow().getDecorView(), R.id.total_value));

        row(items, 0).findViewById(R.id.edit_item).performClick();
        MaterialDialog dialog = dialog();
        assertEquals("Modifier la quantité", text(dialog.getCustomView(), R.id.title));
        assertEquals("2", text(dialog.getCustomView(), R.id.quantity));
        tap(dialog.getCustomView(), R.id.increment);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();

        // the new count replaces the old one
        assertEquals("3", text(row(items, 0), R.id.item_quantity));
        assertEquals("151.90 €", text(detail.getWindow().getDecorView(), R.id.total_value));
        assertEquals(3, ListItemHelper.getInstance().getListItemFromListAndItem(list, ItemHelper.getInstance().getItemById("ONV400AN")).count);
    }

    /**
     * Row 1 is ONP10BL. Pressing NEGATIVE keeps both rows. Pressing POSITIVE removes that row,
     * which leaves 2 × 46.5 = 93.00 € and takes the adapter from four rows to three.
     */
    @Test
    public void binDeletesAnItemOnlyAfterYes() throws Exception {
        List list = saveList("Chantier", "ONV400AN", 2, "ONP10BL", 1);
        ListDetailActivity detail = openDetail().get();
        RecyclerView items = detail.findViewById(R.id.recycler_view);

        row(items, 1).findViewById(R.id.delete_item).performClick();
        assertEquals("Retirer ce produit de la liste ?", dialog().getTitleView().getText().toString());
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(2, ListItemHelper.getInstance().getListItemFromList(PersonnalListsHelper.getListById(list.id)).size());

        row(items, 1).findViewById(R.id.delete_item).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();

        java.util.List<ListItem> left = ListItemHelper.getInstance().getListItemFromList(PersonnalListsHelper.getListById(list.id));
        assertEquals(1, left.size());
        assertEquals("ONV400AN", left.get(0).item.sku);
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("93.00 €", text(detail.getWindow().getDecorView(), R.id.total_value));
    }

    /**
     * With one product, row 0 opens that product's page, and row 1 is the card that sends the user
     * back to the dashboard with CLEAR_TOP and finishes the detail screen.
     */
    @Test
    public void detailItemOpensItsPageAndAddCardGoesBackToTheDashboard() throws Exception {
        saveList("Chantier", "ONP10BL", 1);
        ListDetailActivity detail = openDetail().get();
        RecyclerView items = detail.findViewById(R.id.recycler_view);

        row(items, 0).performClick();
        assertEquals("ONP10BL", follow(detail, ItemDetailActivity.class).get().getIntent().getStringExtra("IN_ITEM_ID"));

        row(items, 1).performClick();
        Intent dashboard = shadowOf(detail).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(detail.isFinishing());
    }

    /**
     * With storage granted in advance, share opens a popup at once. Confirming it with no options
     * ticked sends a single .xls file and leaves exactly one file in the export folder.
     */
    @Test
    public void shareWritesTheExcelFileAndOffersIt() throws Exception {
        grantStorage();
        saveList("Chantier", "ONV400AN", 2, "ONP10BL", 1);
        ListDetailActivity detail = openDetail().get();

        share(detail);
        MaterialDialog popup = dialog();
        popup.getActionButton(DialogAction.POSITIVE).performClick();

        ArrayList<Uri> sent = sentFiles(detail);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getPath().endsWith(".xls"));
        assertTrue(logged("share_list"));
        assertEquals(1, exportFolder().list().length);
    }

    /**
     * Ticking both popup options adds an XML file and a CSV file after the spreadsheet, in that
     * order. The sheet's HT prices are the TTC prices divided by 1.2 (46.5 → 38.75, 12.4 →
     * 10.333333), so the HT total is 77.5 + 10.333333 ≈ 87.83 €. Row 3 is left empty before the
     * two total rows. The reference columns carry 0670402 and 0670501 rather than the skus.
     */
    @Test
    public void exportedFilesHoldTheItemsAndTotals() throws Exception {
        grantStorage();
        saveList("Chantier", "ONV400AN", 2, "ONP10BL", 1);
        ListDetailActivity detail = openDetail().get();

        share(detail);
        MaterialDialog popup = dialog();
        tap(popup.getCustomView(), R.id.popup_exploit_ecat);
        tap(popup.getCustomView(), R.id.popup_exploit_agency);
        popup.getActionButton(DialogAction.POSITIVE).performClick();

        ArrayList<Uri> sent = sentFiles(detail);
        assertEquals(3, sent.size());

        try (InputStream in = open(sent.get(0))) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals(Arrays.asList("Référence", "Désignation", "Prix unitaire HT", "Prix unitaire TTC", "Quantité", "Total HT", "Total TTC"), cells(sheet, 0));
            assertEquals(Arrays.asList("0670402", ANTHRACITE, "38.75", "46.5", "2", "77.5", "93.0"), cells(sheet, 1));
            assertEquals(Arrays.asList("0670501", POUSSOIR, "10.333333", "12.4", "1", "10.333333", "12.4"), cells(sheet, 2));
            assertNull(sheet.getRow(3));
            assertEquals(Arrays.asList("", "", "", "", "", "Total HT", "87.83 €"), cells(sheet, 4));
            assertEquals(Arrays.asList("", "", "", "", "", "Total TTC", "105.40 €"), cells(sheet, 5));
        }

        try (InputStream in = open(sent.get(1))) {
            Element root = new SAXBuilder().build(in).getRootElement();
            assertEquals("Chantier", root.getChild("listName").getAttributeValue("value"));
            assertEquals("105.4", root.getChild("listName").getAttributeValue("total"));
            java.util.List<Element> products = root.getChild("products").getChildren("prod");
            assertEquals(2, products.size());
            assertEquals("0670402", products.get(0).getChild("ref").getAttributeValue("valeur"));
            assertEquals("2", products.get(0).getChild("quantity").getAttributeValue("valeur"));
            assertEquals("0670501", products.get(1).getChild("ref").getAttributeValue("valeur"));
            assertEquals("1", products.get(1).getChild("quantity").getAttributeValue("valeur"));
        }

        try (InputStream in = open(sent.get(2))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            // The CSV is decoded with the platform default charset and split on bare newlines, so
            // the accented header text depends on that charset matching the writer's.
            String[] lines = bytes.toString().split("\n");
            assertEquals("Référence;Désignation;\"TARIF (TTC €)\";Quantité;\"TOTAL (TTC €)\"", lines[0]);
            assertEquals("0670402;" + ANTHRACITE + ";46.5;2;93.0", lines[1]);
            assertEquals("0670501;" + POUSSOIR + ";12.4;1;12.4", lines[2]);
            assertEquals(";;;Total TTC;105.40", lines[3]);
        }
    }

    /**
     * When storage has not been granted, share only asks for the two permissions and shows no
     * dialog. The popup comes after the grant, and dismissing it and then pausing and resuming
     * does not show it again. getShownDialogs counts every dialog shown since the reset in
     * forgetEarlierTests.
     */
    @Test
    public void shareAsksForStorageThenOpensThePopupOnce() throws Exception {
        saveList("Chantier", "ONP10BL", 1);
        ActivityController<ListDetailActivity> controller = openDetail();
        ListDetailActivity detail = controller.get();

        share(detail);
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // as the system does: the screen pauses under the request, gets the answer, then resumes
        controller.pause();
        grantStorage();
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        controller.resume();
        Screens.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    // ---- navigation

    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // Each screen reached is recorded in screens so that leaveTheScreens can wait for it and
        // pause it.
        ActivityController<T> controller = Screens.follow(from, expected);
        screens.add(controller.get());
        return controller;
    }

    private DashboardActivity startDashboard() throws InterruptedException {
        DashboardActivity dashboard = Screens.startDashboard();
        screens.add(dashboard);
        return dashboard;
    }

    private PersonalListActivity openLists() throws Exception {
        DashboardActivity dashboard = startDashboard();
        dashboard.findViewById(R.id.drawer_item_lists).performClick();
        PersonalListActivity lists = follow(dashboard, PersonalListActivity.class).get();
        // The rows become clickable only after their items load, so openDetail's click on row 0
        // depends on this wait.
        awaitRows(lists.findViewById(R.id.recycler_my_lists));
        return lists;
    }

    private ActivityController<ListDetailActivity> openDetail() throws Exception {
        PersonalListActivity lists = openLists();
        // Row 0 is the first saved list, which is why the tests that use openDetail save only one
        // list or want the first one.
        row(lists.findViewById(R.id.recycler_my_lists), 0).findViewById(R.id.personal_list_root).performClick();
        return follow(lists, ListDetailActivity.class);
    }

    /** A product of the dashboard's "new products" row. */
    private ItemDetailActivity openItemDetail() throws Exception {
        DashboardActivity dashboard = startDashboard();
        RecyclerView newRefs = dashboard.findViewById(R.id.dashboard_new_refs);
        row(newRefs, 0).performClick();
        return follow(dashboard, ItemDetailActivity.class).get();
    }

    private AddItemToPersonalListActivity openAddToList(ItemDetailActivity detail) throws Exception {
        // The add screen waits for its own list rows as well, because the tests click row 0 and
        // the fab straight after.
        detail.findViewById(R.id.add_to_list).performClick();
        AddItemToPersonalListActivity add = follow(detail, AddItemToPersonalListActivity.class).get();
        awaitRows(add.findViewById(R.id.recycler_my_lists));
        return add;
    }

    private static void share(ListDetailActivity detail) {
        Toolbar toolbar = detail.findViewById(R.id.toolbar_light);
        // Runs the share menu action as if it were tapped, and fails if the toolbar menu has no
        // item with that id.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        Screens.idle();
    }

    // ---- views

    /** Each row fills in, and becomes clickable, once its list's items are loaded in the background. */
    private static void awaitRows(RecyclerView recycler) throws InterruptedException {
        // An empty recycler passes at once because the loop finds no row to wait on. Otherwise the
        // wait runs until no child has an empty desc text.
        Screens.idleUntil(() -> {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                TextView desc = recycler.getChildAt(i).findViewById(R.id.desc);
                if (desc.getText().length() == 0) {
                    return false;
                }
            }
            return true;
        });
    }

    private static View row(RecyclerView recycler, int position) {
        // This returns only rows that are laid out on screen, so a position off screen fails with
        // "no row" and not with a null view.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks a button, then lets its debounce end. */
    private static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        Screens.idle();
    }

    private static MaterialDialog dialog() {
        // The cast assumes the most recent dialog is a MaterialDialog. It reads whatever was shown
        // last, including a dialog that has already been dismissed.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** A user's swipe across the row, to the right; returns the undo button once the row slid away. */
    private static View swipe(RecyclerView recycler, int position) {
        View row = row(recycler, position);
        // The swipe runs along the vertical middle of the row, from x = 10 to 10 + width, in 10
        // moves 20 ms apart, and lifts at 220 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        int width = recycler.getWidth();
        long down = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, 10 + step * width / 10f, y, 0));
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 10 + width, y, 0));
        View undo = row.findViewById(com.peldeno.recyclerviewslideitem.R.id.undoButton);
        // The slide-away animation is given up to 100 frames of 10 ms, which is one second, before
        // the assert fails.
        for (int frame = 0; frame < 100 && !undo.isShown(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(undo.isShown());
        return undo;
    }

    // ---- data

    /** A list as the screens save it, with (sku, count) pairs. */
    private static List saveList(String name, Object... skuCounts) throws InterruptedException {
        // Waits until the database is ready, because save() would otherwise run before it can be
        // used.
        com.bradano.catalog_b2c.db.DatabaseReady.await(RuntimeEnvironment.getApplication());
        List list = new List();
        list.name = name;
        // The list is saved first, so that each ListItem built below refers to a list that already
        // exists.
        list.save();
        // The varargs are read in pairs: an odd length throws ArrayIndexOutOfBounds, and a count
        // that is not an Integer throws ClassCastException.
        for (int i = 0; i < skuCounts.length; i += 2) {
            ListItem listItem = new ListItem(ItemHelper.getInstance().getItemById((String) skuCounts[i]), list);
            listItem.count = (Integer) skuCounts[i + 1];
            listItem.update();
        }
        return list;
    }

    private static boolean logged(String event) {
        // Matches log lines that start with "event <name> " under the FirebaseAnalytics tag. The
        // trailing space keeps one event name from matching a longer one that shares its start.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("event " + event + " "));
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static java.io.File exportFolder() {
        return new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ecat");
    }

    /** The files offered by the share chooser the export opened. */
    private static ArrayList<Uri> sentFiles(ListDetailActivity detail) {
        // getNextStartedActivity removes the intent it returns from the queue, so this can be
        // called only once per share.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("application/vnd.ms-excel", send.getType());
        assertEquals("Ma liste de produits", send.getStringExtra(Intent.EXTRA_SUBJECT));
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        for (Uri uri : uris) {
            assertEquals("com.bridanix.catalogue.b2c.provider", uri.getAuthority());
        }
        return uris;
    }

    /** The file behind a content URI of the "exports" path. */
    private static InputStream open(Uri uri) throws Exception {
        assertEquals("exports", uri.getPathSegments().get(0));
        // Only the last segment is joined to exportFolder, so the lookup assumes the "exports"
        // path maps straight onto that folder with no subfolders.
        return new java.io.FileInputStream(new java.io.File(exportFolder(), uri.getLastPathSegment()));
    }

    private static java.util.List<String> cells(HSSFSheet sheet, int row) {
        java.util.List<String> cells = new ArrayList<>();
        // Always reads seven columns. A missing cell gives null, but a missing row throws, which
        // is why row 3 is checked with getRow instead. getStringCellValue fails on numeric cells,
        // so these checks also require every written cell to be a text cell.
        for (int i = 0; i < 7; i++) {
            cells.add(sheet.getRow(row).getCell(i) == null ? null : sheet.getRow(row).getCell(i).getStringCellValue());
        }
        return cells;
    }
}
