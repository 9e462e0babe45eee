/*
 * Drives the dashboard, result and explorer screens under Robolectric against the sample database,
 * and checks what the search UI shows and which item screens it starts. A Searches subscriber on
 * the default EventBus counts the SearchResult events aimed at the current screen's class. Each
 * wait takes a target from that count before the query changes, so a step waits only for the
 * searches its own text triggers. start must run before search, which sets field and the caller
 * class and registers the counter; closeScreen unregisters it and tears the screen down after each
 * test.
 */
package com.bradano.catalog_b2c.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.barcode.BarcodeScanActivity;
import com.bradano.catalog_b2c.barcode.Scanner;
import com.bradano.catalog_b2c.catalog_explorer.CatalogExplorerActivity;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.search.activities.SearchResultActivity;
import com.bradano.catalog_b2c.search.models.SearchResult;
import com.bradano.catalog_b2c.utils.CategoryHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search and barcode scan as a user runs them from the dashboard: the toolbar actions, typing
 * into the bound androidx SearchView, tapping suggestion and result rows, back, and a scanned
 * barcode coming back from BarcodeScanActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Counts the text searches whose results were sent to the screen's class. Registered after
     * the screen's search controller, so at each count the screen shows the result.
     */
    public static class Searches {
        /**
         * Raised on the main thread by onEvent and read by the wait conditions; targets are taken
         * from it before the query changes, so events from earlier steps never satisfy a later
         * wait.
         */
        volatile int done;
        /**
         * Set by search to the shown screen's class; events sent to any other caller are ignored.
         */
        Class<?> caller;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SearchResult result) {
            // Class objects are compared by identity, so a subclass of the screen would not be
            // counted.
            if (result.caller == caller) done++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Searches searches = new Searches();
    private ActivityController<? extends Activity> screen;
    private DashboardActivity dashboard;
    private androidx.appcompat.widget.SearchView field;

    /** Screens left resumed would go on receiving the events of the next tests. */
    @After
    public void closeScreen() {
        // Tests that never call search reach this line too; EventBus only logs a warning when
        // asked to unregister a subscriber it does not hold.
        EventBus.getDefault().unregister(searches);
        // screen stays null when a test fails before building it, for example while waiting for
        // the database.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Suggestions. */
    @Test
    public void typingListsRefMatchesAndTextGroups() throws Exception {
        openSearch();

        // The first result found is looked up once more (SearchActivityController).
        type("067 04", 2);
        // Reference matches show the formatted ref and the name as the value, with an empty count,
        // in the database's order.
        assertEquals(Arrays.asList("Réf. 067 04 01 : Variateur rotatif 400 W blanc|", "Réf. 067 04 02 : Variateur rotatif 400 W anthracite|",
                "Réf. 067 04 11 : Variateur toutes charges 400 W blanc|", "Réf. 067 04 21 : Variateur à poussoir 1000 W aluminium|"), rows());

        // A plain word query yields one event; its rows group matches by the words that follow,
        // lowercased and without accents, and count the items in each, so the two rotatif
        // variateurs give "variateur rotatif|2".
        type("variateur", 1);
        List<String> groups = rows();
        assertEquals(3, groups.size());
        assertEquals("variateur rotatif|2", groups.get(0));
        // Only the first group's position is asserted; the other two may come in any order.
        assertTrue(groups.containsAll(Arrays.asList("variateur toutes|1", "variateur a poussoir|1")));

        // A count of 0 means the test waits for no event, and the two-letter text leaves the
        // suggestion area hidden.
        type("va", 0);
        assertEquals(View.GONE, view(R.id.search_area).getVisibility());

        type("vari", 1);
        assertEquals(View.VISIBLE, view(R.id.search_area).getVisibility());
        // search_close_btn is the androidx SearchView's clear button; emptying the query hides the
        // suggestion area again.
        field.findViewById(R.id.search_close_btn).performClick();
        Screens.idle();
        assertEquals("", field.getQuery().toString());
        assertEquals(View.GONE, view(R.id.search_area).getVisibility());
    }

    /** The full results, the items they open, and back. */
    @Test
    public void resultsOpenItemsAndBackGoesLayerByLayer() throws Exception {
        openSearch();
        type("067 04", 2);
        // The first reference row opens its item at once, ONV400BL being the first ref listed
        // above.
        click(list(R.id.search_content), 0);
        assertOpened("ONV400BL");

        // Even a text with no match sends one event, after which the result container shows its
        // empty view.
        submit("xyzzy", 1);
        assertEquals(View.VISIBLE, view(R.id.container_result).findViewById(R.id.empty_result).getVisibility());
        // The first back closes only the results and returns to the suggestions.
        dashboard.onBackPressed();
        assertEquals(View.GONE, view(R.id.container_result).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.search_area).getVisibility());

        type("variateur", 1);
        // The target is taken before the click because tapping a group row submits its text, which
        // sends a new event.
        int target = searches.done + 1;
        click(list(R.id.search_content), 0);   // the group "variateur rotatif" is submitted
        RecyclerView results = view(R.id.container_result).findViewById(R.id.recycler_view);
        Screens.idleUntil(() -> searches.done >= target && results.getChildCount() > 0);
        assertEquals("variateur rotatif", field.getQuery().toString());
        assertEquals(2 + 1, results.getAdapter().getItemCount());   // and the legal mention
        // Position 1 is the second item row, the anthracite variateur.
        click(results, 1);
        assertOpened("ONV400AN");

        // Each back removes one layer in turn: results, suggestion area, search field, and finally
        // the toolbar screen itself finishes.
        dashboard.onBackPressed();
        assertEquals(View.GONE, view(R.id.container_result).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.search_area).getVisibility());
        dashboard.onBackPressed();
        assertEquals(View.GONE, view(R.id.search_area).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.search_view_component).getVisibility());
        dashboard.onBackPressed();
        assertEquals(View.GONE, view(R.id.search_view_component).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.toolbar_light).getVisibility());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    /** SearchResultActivity. */
    @Test
    public void resultScreenListsTheItemsForItsText() throws Exception {
        DatabaseReady.await(app);
        // The result screen is built straight from its intent, without the dashboard, so searches
        // is never registered here.
        screen = Robolectric.buildActivity(SearchResultActivity.class, SearchResultActivity.createIntent(app, "poussoir")).setup();
        RecyclerView results = screen.get().findViewById(R.id.main_container).findViewById(R.id.recycler_view);
        // Three laid-out rows: the two items matching "poussoir" and one more row.
        Screens.idleUntil(() -> results.getChildCount() == 3);

        assertEquals("Poussoir lumineux 10 A blanc", text(results.getChildAt(0), R.id.item_name));
        assertEquals("Variateur à poussoir 1000 W aluminium", text(results.getChildAt(1), R.id.item_name));
        click(results, 1);
        // Intents are compared by their URI form because Intent does not override equals.
        assertEquals(ItemDetailActivity.createIntent(app, "ONV1000AL").toUri(0), shadowOf(screen.get()).getNextStartedActivity().toUri(0));
    }

    /** A scan from the dashboard, through BarcodeScanActivity and back. */
    @Test
    public void scannedEanOpensItsItemAndAnUnknownOneIsReported() throws Exception {
        start();
        Scanner.allowCamera();

        scan("3414970000002");
        ActivityController<ItemDetailActivity> detail = Screens.follow(dashboard, ItemDetailActivity.class);
        assertEquals("Réf. 067 04 01", text(detail.get().getWindow().getDecorView(), R.id.detail_ref));
        // The detail screen is torn down here so it does not stay resumed during the second scan.
        detail.pause().stop().destroy();

        scan("3414970000019");
        // An EAN with no item starts no activity; a dialog titled with invalid_ean_product_title
        // is shown instead.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.invalid_ean_product_title), dialog.getTitleView().getText().toString());
    }

    /** Search on a leaf of the explorer: the result list and the leaf's list keep their own items. */
    @Test
    public void explorerResultsAreNotTheLeafItems() throws Exception {
        DatabaseReady.await(app);
        screen = Robolectric.buildActivity(CatalogExplorerActivity.class,
                CatalogExplorerActivity.createIntent(app, CategoryHelper.getInstance().getCategoryById(100))).setup();
        // Category 100 is the Variateurs leaf; its list and the result list share the id
        // recycler_view, so each is looked up under its own container.
        RecyclerView leaf = view(R.id.main_container).findViewById(R.id.recycler_view);
        // The search is only opened once the leaf list has an adapter.
        Screens.idleUntil(() -> leaf.getAdapter() != null);

        search();
        submit("poussoir", 2);
        RecyclerView results = view(R.id.container_result).findViewById(R.id.recycler_view);
        // The first result is a poussoir from outside the leaf, so the search runs over the whole
        // catalogue.
        assertEquals("Poussoir lumineux 10 A blanc", text(results.getChildAt(0), R.id.item_name));
        assertEquals(2 + 1, results.getAdapter().getItemCount());
        // The leaf still holds its four variateurs plus one row after the search.
        assertEquals(4 + 1, leaf.getAdapter().getItemCount());
    }

    private void start() throws Exception {
        DatabaseReady.await(app);
        screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = (DashboardActivity) screen.get();
        Screens.idle();
    }

    /**
     * Picks the barcode action (in the toolbar's overflow on a phone), shows the EAN to the scanner
     * it opens and hands the scanner's result back.
     */
    private void scan(String ean) throws Exception {
        ((Toolbar) view(R.id.toolbar_light)).getMenu().performIdentifierAction(R.id.action_barcode, 0);
        ActivityController<BarcodeScanActivity> scanner = Screens.follow(dashboard, BarcodeScanActivity.class);
        Scanner.show(scanner.get(), ean);
        scanner.pause().stop().destroy();
        // receiveResult looks up the dashboard's pending request by the scanner's starting intent
        // and delivers the result code and data the scanner recorded.
        shadowOf(dashboard).receiveResult(scanner.getIntent(), shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        Screens.idle();
    }

    private void openSearch() throws Exception {
        start();
        search();
    }

    /** Taps the search action of the screen shown. */
    private void search() {
        view(R.id.toolbar_light).findViewById(R.id.action_search).performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, view(R.id.search_view_component).getVisibility());
        // field is assigned only here, so type and submit need search to have run first.
        field = (androidx.appcompat.widget.SearchView) view(R.id.search_view);
        // The caller class is set before registering, so no event is matched against a stale
        // class.
        searches.caller = screen.get().getClass();
        EventBus.getDefault().register(searches);
    }

    /** Types the text and waits for the given number of text searches to reach the screen. */
    private void type(String text, int count) throws Exception {
        int target = searches.done + count;
        // false sets the text without submitting it, which starts only the suggestion search.
        field.setQuery(text, false);
        Screens.idleUntil(() -> searches.done >= target);
    }

    /** Submits the text and waits for its text searches and its full result list. */
    private void submit(String text, int count) throws Exception {
        int target = searches.done + count;
        // true also submits, which fills the full result container.
        field.setQuery(text, true);
        // Waiting for the progress view to be hidden as well ensures the full list has finished
        // loading, not just the events.
        Screens.idleUntil(() -> searches.done >= target && view(R.id.container_result).findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /** The suggestion rows as "value|count". */
    private List<String> rows() {
        RecyclerView list = list(R.id.search_content);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are read, so rows returns what is on screen rather than every
            // adapter item.
            rows.add(text(list.getChildAt(i), R.id.value) + "|" + text(list.getChildAt(i), R.id.count));
        }
        return rows;
    }

    private void click(RecyclerView list, int position) {
        // position is a child index, which equals the adapter position only while the list has not
        // scrolled.
        list.getChildAt(position).performClick();
        Screens.idle();
    }

    private void assertOpened(String sku) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // asserted once only.
        assertEquals(ItemDetailActivity.createIntent(dashboard, sku).toUri(0), shadowOf(dashboard).getNextStartedActivity().toUri(0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    private View view(int id) {
        return screen.get().findViewById(id);
    }
}
