/*
 * Tests the filter screen opened from a catalog leaf. Each test walks from the dashboard through
 * the explorer to a leaf, opens the filters from a toolbar action, taps option rows by their label
 * and reads the sections, checkboxes and product count. The fields hold the three screen
 * controllers, so the helpers can pause, resume and close them in the order the system would, and
 * teardown can close whatever was opened. The choice reaches the leaf list when the explorer
 * resumes, and one test reads the sticky FilterActivity.FilterEvent on EventBus directly to see
 * what was kept.
 */
package com.bradano.catalog_b2c.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.catalog_explorer.CatalogExplorerActivity;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.filter.activities.FilterActivity;
import com.bridanix.catalog.common.AttributeOption;
import com.bridanix.catalog.common.CategoryFilterAttibute;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The filters of leaf "Variateurs" (100): couleur Blanc (2 items), Anthracite, Aluminium;
 * puissance 400 W (3 items), 1000 W. The previous screen is paused as the system would, since the
 * leaf list reloads in onResume.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /**
     * Item names as the leaf rows show them, used to compare the filtered list.
     */
    private static final String BLANC = "Variateur rotatif 400 W blanc";
    private static final String ANTHRACITE = "Variateur rotatif 400 W anthracite";
    private static final String TC_BLANC = "Variateur toutes charges 400 W blanc";

    private ActivityController<DashboardActivity> dashboard;
    private ActivityController<CatalogExplorerActivity> explorer;
    private ActivityController<FilterActivity> filter;

    @Test
    public void sectionsListTheOptionsInUseAndTheCountFollowsTheSelection() throws Exception {
        // Row 0 of the range is the Variateurs leaf described above the class.
        openLeaf(0);
        FilterActivity screen = openFilters();
        ViewGroup sections = screen.findViewById(R.id.filter_scroll_container);
        // One section for each attribute with several options in use: Couleur, then Puissance.
        assertEquals(2, sections.getChildCount());
        assertEquals("Couleur", title(sections.getChildAt(0)));
        assertEquals(set("Blanc", "Anthracite", "Aluminium"), set(rowLabels(sections.getChildAt(0))));
        assertEquals("Puissance", title(sections.getChildAt(1)));
        assertEquals(set("400 W", "1000 W"), set(rowLabels(sections.getChildAt(1))));
        // With nothing checked, all four items of the leaf match.
        assertEquals("4 produits", count());
        Spanned count = (Spanned) ((TextView) screen.findViewById(R.id.filter_item_count)).getText();
        // The first colour span must end at index 1, so only the single digit of "4 produits" is
        // accented. The size span likewise doubles only that digit.
        ForegroundColorSpan accent = count.getSpans(0, count.length(), ForegroundColorSpan.class)[0];
        assertEquals(ContextCompat.getColor(screen, R.color.colorAccent), accent.getForegroundColor());
        assertEquals(1, count.getSpanEnd(accent));
        RelativeSizeSpan size = count.getSpans(0, count.length(), RelativeSizeSpan.class)[0];
        assertEquals(2.0f, size.getSizeChange(), 0f);
        assertEquals(1, count.getSpanEnd(size));

        View anthracite = tap("Anthracite");
        assertTrue(box(anthracite).isChecked());
        // Options of one attribute are ORed and attributes are ANDed. Anthracite alone gives 1,
        // adding Aluminium gives 2, adding 400 W narrows that to 1, and unchecking 400 W goes back
        // to 2.
        assertEquals("1 produit", count());
        tap("Aluminium");
        assertEquals("2 produits", count());
        View watts = tap("400 W");
        assertEquals("1 produit", count());
        tap("400 W");
        assertFalse(box(watts).isChecked());
        assertEquals("2 produits", count());

        View title = sections.getChildAt(1).findViewById(R.id.filter_container_title);
        View rows = sections.getChildAt(1).findViewById(R.id.filter_container_content);
        title.performClick();
        // Collapsing animates, so the looper runs for a second before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, rows.getVisibility());
        title.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, rows.getVisibility());
        // A positive height shows the rows were laid out again after expanding, not only made
        // visible.
        assertTrue(rows.getHeight() > 0);
    }

    @Test
    public void doneFiltersTheLeafAndKeepsTheSelectionUntilTheLeafIsLeft() throws Exception {
        openLeaf(0);
        openFilters();
        tap("Blanc");
        tap("Aluminium");
        tap("400 W");
        // (Blanc or Aluminium) and 400 W
        toolbar(filter.get(), R.id.toolbar_light).getMenu().performIdentifierAction(R.id.action_filter_done, 0);
        // Done finishes the filter screen. backToLeaf then resumes the explorer, whose list
        // reloads with the choice.
        assertTrue(filter.get().isFinishing());
        backToLeaf();
        // With (Blanc or Aluminium) and 400 W, the two white 400 W dimmers are the only items
        // left.
        Screens.idleUntil(() -> set(BLANC, TC_BLANC).equals(set(itemNames())));

        FilterActivity again = openFilters();
        // Reopened while the leaf is still open, the screen shows the same count and the same
        // three checks.
        assertEquals("2 produits", count());
        assertEquals(set("Blanc", "Aluminium", "400 W"), set(checkedLabels(again)));
        again.onBackPressed();
        backToLeaf();

        // Backing out of the leaf and entering it again clears the choice. The list is back to
        // four items plus one more adapter entry, and the count back to 4.
        explorer.get().onBackPressed();
        Screens.idle();
        tapRow(0);
        Screens.idleUntil(() -> leafList().getAdapter() != null && leafList().getAdapter().getItemCount() == 4 + 1);
        openFilters();
        assertEquals("4 produits", count());
    }

    @Test
    public void backWithoutDoneLeavesTheListAsItWas() throws Exception {
        openLeaf(0);
        openFilters();
        tap("Anthracite");
        // Done with Anthracite alone sets the choice that the later back must keep.
        toolbar(filter.get(), R.id.toolbar_light).getMenu().performIdentifierAction(R.id.action_filter_done, 0);
        backToLeaf();
        Screens.idleUntil(() -> Arrays.asList(ANTHRACITE).equals(itemNames()));

        FilterActivity again = openFilters();
        tap("Blanc");
        // Blanc ORed with Anthracite gives 3 products, but only on this screen, because done is
        // never pressed.
        assertEquals("3 produits", count());
        again.onBackPressed();
        assertTrue(again.isFinishing());
        backToLeaf();
        // the leaf list reloads on resume from the sticky event: still Anthracite alone
        List<AttributeOption> kept = EventBus.getDefault().getStickyEvent(FilterActivity.FilterEvent.class).attributeOptions;
        // The sticky event still holds one option, the Anthracite one, identified by its option
        // id.
        assertEquals(1, kept.size());
        assertEquals("coul_anthracite", kept.get(0).id);
        // Reopening shows the kept choice, not the abandoned Blanc.
        assertEquals(Arrays.asList("Anthracite"), checkedLabels(openFilters()));
        assertEquals("1 produit", count());
    }

    @Test
    public void anAttributeWithOneOptionInUseGetsNoSection() throws Exception {
        // The insert needs the database ready and must come before the leaf opens, so the new
        // attribute is there when the filters are built.
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        // leaf "Poussoirs" (101) has one item, in Blanc
        FlowManager.getDatabaseForTable(CategoryFilterAttibute.class)
                .execSQL("INSERT INTO CategoryFilterAttibute VALUES (3, 101, 'couleur')");
        // Row 1 of the range is the Poussoirs leaf.
        openLeaf(1);
        FilterActivity screen = openFilters();
        // Couleur has a single option in use in this leaf, so no section is built and the
        // container stays empty.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.filter_scroll_container)).getChildCount());
        assertEquals("1 produit", count());
    }

    /**
     * The sw720dp-land qualifier makes Robolectric pick tablet landscape resources, where the
     * action is looked up in toolbar_search.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void onTabletsTheFiltersActionIsInTheSearchToolbar() throws Exception {
        openLeaf(0);
        FilterActivity screen = openFilters(R.id.toolbar_search);
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.filter_scroll_container)).getChildCount());
        assertEquals("4 produits", count());
    }

    /** Closes the screens, which unregisters them from the process-wide EventBus. */
    @After
    public void closeScreens() {
        // Closed from the top screen down. A null controller belongs to a screen that this test
        // never opened.
        for (ActivityController<?> screen : Arrays.asList(filter, explorer, dashboard)) {
            if (screen != null) {
                screen.close();
            }
        }
    }

    /** Dashboard, "Interrupteurs et prises", "Gamme Ondine", then the leaf at this row. */
    private void openLeaf(int row) throws Exception {
        // The screens query the database, so they start only once it is ready.
        DatabaseReady.await(RuntimeEnvironment.getApplication());
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        Screens.idle();
        RecyclerView grid = dashboard.get().findViewById(R.id.dashboard_categories).findViewById(R.id.recycler_view);
        // The category grid fills asynchronously, so its first row is awaited before the click.
        Screens.idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        // The dashboard is paused before the explorer it started is followed, as when that
        // explorer comes to the front.
        dashboard.pause();
        explorer = Screens.follow(dashboard.get(), CatalogExplorerActivity.class);
        // Row 0 of the top level opens the range; the chosen row of the next level opens a leaf.
        tapRow(0);
        tapRow(row);
        // The leaf is ready once its list is visible and has at least one row.
        Screens.idleUntil(() -> leafList().getVisibility() == View.VISIBLE && leafList().getChildCount() > 0);
    }

    private void tapRow(int index) throws Exception {
        // Waits until the level has a row at this index, then idles after the tap so the next
        // level can load.
        Screens.idleUntil(() -> leafList().getChildCount() > index);
        leafList().getChildAt(index).performClick();
        Screens.idle();
    }

    private FilterActivity openFilters() {
        return openFilters(R.id.toolbar_light);
    }

    /** The explorer's filters action, as this toolbar shows it (phones LIGHT, tablets SEARCH style). */
    private FilterActivity openFilters(int toolbarId) {
        Toolbar toolbar = toolbar(explorer.get(), toolbarId);
        // Fails early if this toolbar hides the action, for example when it is the wrong toolbar
        // for the configuration.
        assertTrue(toolbar.getMenu().findItem(R.id.action_filters).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_filters, 0);
        // The explorer is paused first, so that resuming it in backToLeaf triggers the leaf list's
        // reload.
        explorer.pause();
        filter = Screens.follow(explorer.get(), FilterActivity.class);
        return filter.get();
    }

    private void backToLeaf() {
        // The order matters: the filter is paused, then the explorer resumes and reloads its list,
        // then the filter is closed, as when returning to a screen.
        filter.pause();
        explorer.resume();
        filter.close();
        Screens.idle();
    }

    private static Toolbar toolbar(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    private RecyclerView leafList() {
        // Looked up again on each call, under main_container, because the level shown there
        // changes as rows are tapped.
        return explorer.get().findViewById(R.id.main_container).findViewById(R.id.recycler_view);
    }

    private List<String> itemNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < leafList().getChildCount(); i++) {
            TextView name = leafList().getChildAt(i).findViewById(R.id.item_name);
            // Rows with no item_name view are skipped, so only item rows are listed.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private String count() {
        return ((TextView) filter.get().findViewById(R.id.filter_item_count)).getText().toString();
    }

    /** Taps the option row with this label and returns it. */
    private View tap(String label) {
        ViewGroup sections = filter.get().findViewById(R.id.filter_scroll_container);
        // Searches every section's rows by their title text, and the first match is the row
        // tapped.
        for (int s = 0; s < sections.getChildCount(); s++) {
            ViewGroup rows = sections.getChildAt(s).findViewById(R.id.filter_container_content);
            for (int r = 0; r < rows.getChildCount(); r++) {
                if (label.equals(((TextView) rows.getChildAt(r).findViewById(R.id.filter_content_title)).getText().toString())) {
                    rows.getChildAt(r).performClick();
                    return rows.getChildAt(r);
                }
            }
        }
        // An unknown label fails the test instead of tapping nothing.
        throw new AssertionError("no row " + label);
    }

    private static String title(View section) {
        return ((TextView) section.findViewById(R.id.expandable_title)).getText().toString();
    }

    private static List<String> rowLabels(View section) {
        List<String> labels = new ArrayList<>();
        ViewGroup rows = section.findViewById(R.id.filter_container_content);
        for (int r = 0; r < rows.getChildCount(); r++) {
            labels.add(((TextView) rows.getChildAt(r).findViewById(R.id.filter_content_title)).getText().toString());
        }
        return labels;
    }

    /**
     * Labels of the checked rows across all sections, in section order and then row order.
     */
    private static List<String> checkedLabels(FilterActivity screen) {
        List<String> labels = new ArrayList<>();
        ViewGroup sections = screen.findViewById(R.id.filter_scroll_container);
        for (int s = 0; s < sections.getChildCount(); s++) {
            ViewGroup rows = sections.getChildAt(s).findViewById(R.id.filter_container_content);
            for (int r = 0; r < rows.getChildCount(); r++) {
                if (box(rows.getChildAt(r)).isChecked()) {
                    labels.add(((TextView) rows.getChildAt(r).findViewById(R.id.filter_content_title)).getText().toString());
                }
            }
        }
        return labels;
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.filter_content_checkbox);
    }

    /**
     * Sets make the comparisons independent of row order and ignore duplicate labels.
     */
    private static HashSet<String> set(List<String> values) {
        return new HashSet<>(values);
    }

    private static HashSet<String> set(String... values) {
        return set(Arrays.asList(values));
    }
}
