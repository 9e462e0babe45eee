/*
 * Exercises the item detail screen and the screens it starts, all under Robolectric against the
 * app's database. Tests reach a detail either through the dashboard and explorer or directly from
 * an intent for a SKU, then tap the app's own views and check texts, drawables, started intents,
 * toasts and files. Helpers find views by their visible text, wait on the main looper for
 * asynchronous work such as Picasso images, RecyclerView rows and section animations, and count
 * analytics events in Robolectric's log. Setup resets static state left by earlier tests and
 * teardown pauses every resumed activity, since both would otherwise carry over between tests in
 * the same process. Some tests change Document or Item rows with SQL before opening a detail to
 * reach a given case.
 */
package com.bradano.catalog_b2c.item.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.catalog_explorer.CatalogExplorerActivity;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.favorites.FavoriteHelper;
import com.bradano.catalog_b2c.item.detail.activities.DownloadActivity;
import com.bradano.catalog_b2c.item.detail.activities.FullscreenPhotoActivity;
import com.bradano.catalog_b2c.item.views.DocumentButton;
import com.bradano.catalog_b2c.personal_list.activity.PersonalListActivity;
import com.bradano.catalog_b2c.utils.FileUtils;
import com.bridanix.catalog.common.Item;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The item detail screen and what it opens, driven through the app's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    /**
     * The Robolectric application, used for strings, assets, permissions and the files folders.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Process-wide state that outlives a test: ButterKnife's click debouncer stays off when a test
     * ends just after a click (its re-enabling runnable is dropped with the looper), and
     * FileProvider keeps the roots it read with an earlier test's folders.
     */
    @Before
    public void resetStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Clearing the cache makes FileProvider read its roots again, with this test's folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The app's screens listen on the process-wide EventBus while resumed: leave none resumed. */
    @After
    public void pauseScreens() {
        // Runs pending tasks first so that nothing started by the test is left unstarted.
        Screens.idle();
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            // callActivityOnPause runs each activity's onPause, so no screen stays resumed into
            // the next test.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        }
    }

    @Test
    public void detailReachedFromTheDashboardShowsTheItem() throws Exception {
        DashboardActivity dashboard = Screens.startDashboard();
        // Follows the user's path: the category on the dashboard, then the range, the leaf and
        // finally the item row in the explorer.
        tapRow(dashboard.findViewById(R.id.dashboard_categories), "Interrupteurs et prises");
        CatalogExplorerActivity explorer = Screens.follow(dashboard, CatalogExplorerActivity.class).get();
        View levels = explorer.findViewById(R.id.main_container);
        tapRow(levels, "Gamme Ondine");
        tapRow(levels, "Variateurs");
        tapRow(levels, "Variateur rotatif 400 W blanc");
        ItemDetailActivity detail = Screens.follow(explorer, ItemDetailActivity.class).get();

        assertEquals("Variateur rotatif 400 W blanc", text(detail, R.id.name));
        assertEquals("Variateur rotatif pour lampes à incandescence, halogènes et LED, à encastrer.", text(detail, R.id.short_description));
        assertEquals("Programme Ondine", text(detail, R.id.detail_program));
        assertEquals("Réf. 067 04 01", text(detail, R.id.detail_ref));
        // The photo pager is expected to hold two pages for this item.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.item_photos_pager)).getChildCount());
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.detail_icon_infos)).getChildCount()); // 2 advantages + new
        assertEquals(R.drawable.res_adv_new, resId(((ViewGroup) detail.findViewById(R.id.detail_icon_infos)).getChildAt(2)));
        assertEquals(R.drawable.ic_level_on, resId(detail.findViewById(R.id.item_level_3)));
        // Prices show two decimals and the euro sign; the second price carries an asterisk.
        assertEquals("42.90 €", text(detail, R.id.item_price_ttc));
        assertEquals("35.75 €*", text(detail, R.id.item_price_ht));
        assertEquals("par pièce", text(detail, R.id.item_unit));
        View overview = detail.findViewById(R.id.overview_content);
        // With id 0, texts lists every visible text under the overview in layout order, so after
        // the first line, labels and values follow each other.
        assertEquals("[Gamme Ondine : variateur rotatif 400 w blanc., Pose rapide à griffes, Compatible LED, Garantie 5 ans, Code EAN, 3414970000002, Conditionnement, Boîte de 1]",
                texts(overview, 0).toString());
        List<TextView> caracts = textViews(detail.findViewById(R.id.technical_content));
        assertEquals("Puissance", caracts.get(0).getText().toString());
        Spanned power = (Spanned) caracts.get(1).getText();
        assertEquals("400 W", power.toString());
        assertEquals(1, power.getSpans(0, power.length(), ForegroundColorSpan.class).length); // bold shown grey,
        assertEquals(0, power.getSpans(0, power.length(), StyleSpan.class).length);           // not bold
        // (?s) lets the pattern span the line breaks between the three load types, and any
        // trailing whitespace is allowed.
        assertTrue(caracts.get(5).getText().toString().matches("(?s)Halogène 230 V\\s+LED à variation\\s+Fluocompacte dimmable\\s*"));
        assertEquals("[Documentation, Vidéos, Vidéo de pose, Tutoriel : régler le minimum, Notice de pose, Schéma de câblage]",
                texts(detail.findViewById(R.id.item_documents), 0).toString());
        assertEquals("[Documents réglementaires, Origine du bois des emballages, Agrément, Déclaration éco-participation]",
                texts(detail.findViewById(R.id.item_legal_documents), 0).toString());
        assertEquals(app.getString(R.string.legal_price), text(detail, R.id.legal_price));
        // The view event is logged once, with the item's reference written without spaces in its
        // label.
        assertEquals(1, events("view_product", "label=0670401"));

        // The first pass taps every section title to collapse it and the second pass taps them
        // again to expand. The animations run to their end before the contents are checked.
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            for (View section : sections(detail)) {
                ((ViewGroup) section).getChildAt(0).performClick();  // the title
                Screens.idle();
            }
            settle();
            for (View section : sections(detail)) {
                assertEquals(visibility, ((ViewGroup) section).getChildAt(1).getVisibility());
            }
        }
    }

    /** The finishes of one configurableId; the tapped one is shown in place. */
    @Test
    public void anotherFinishIsShownInPlace() throws Exception {
        ItemDetailActivity detail = detail("ONV400BL");
        Toolbar toolbar = detail.findViewById(R.id.toolbar_light);
        toolbar.findViewById(R.id.action_fav).performClick();  // the first finish is a favourite
        Screens.idle();
        RecyclerView finishes = detail.findViewById(R.id.finish_recycler);
        // Two finishes share this product's configurableId. The sample of the finish shown is
        // wider than the other one.
        assertEquals(2, finishes.getChildCount());
        assertTrue(finishes.getChildAt(0).findViewById(R.id.finish_view_sample).getLayoutParams().width
                > finishes.getChildAt(1).findViewById(R.id.finish_view_sample).getLayoutParams().width);

        // Tapping the second finish replaces the content of the same screen, and no new activity
        // starts.
        finishes.getChildAt(1).performClick();
        Screens.idle();

        assertEquals("Variateur rotatif 400 W anthracite", text(detail, R.id.name));
        assertEquals("Anthracite", text(detail, R.id.finish_name));
        assertEquals(1, events("view_product", "label=0670402"));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The star follows the finish shown: that product's state, and a tap adds that product.
        assertEquals(app.getString(R.string.favorite_action_fav), toolbar.getMenu().findItem(R.id.action_fav).getTitle());
        toolbar.findViewById(R.id.action_fav).performClick();
        Screens.idle();
        assertEquals(app.getString(R.string.favorite_action_unfav), toolbar.getMenu().findItem(R.id.action_fav).getTitle());
        // Both SKUs are now favourites; they are sorted so the check does not depend on order.
        assertEquals("[ONV400AN, ONV400BL]", FavoriteHelper.getAllFavorites().stream().map(item -> item.sku).sorted().toList().toString());
    }

    /** The favourite star, on a detail reached through a new product of the dashboard. */
    @Test
    public void favouriteTogglesAndTheDashboardShowsIt() throws Exception {
        DatabaseReady.await(app);
        // Kept as a controller so it can be paused and later resumed, which reloads its
        // favourites.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        Screens.idle();
        // The item is reached through the dashboard's new-products row, not through the catalog.
        tapRow(dashboard.get().findViewById(R.id.dashboard_new_refs), "Spot encastré LED orientable 7 W");
        dashboard.pause();
        ActivityController<ItemDetailActivity> detail = Screens.follow(dashboard.get(), ItemDetailActivity.class);
        detail.recreate();  // e.g. turned: the star still acts on the item shown
        Screens.idle();
        Toolbar toolbar = detail.get().findViewById(R.id.toolbar_light);

        toolbar.findViewById(R.id.action_fav).performClick();
        Screens.idle();
        assertEquals(app.getString(R.string.favorite_action_unfav), toolbar.getMenu().findItem(R.id.action_fav).getTitle());
        // The icon changes along with the title: its drawable was created from the "on" resource.
        assertEquals(R.drawable.ic_fav_on, shadowOf(toolbar.getMenu().findItem(R.id.action_fav).getIcon()).getCreatedFromResId());
        toolbar.findViewById(R.id.action_fav).performClick();
        Screens.idle();
        assertEquals(app.getString(R.string.favorite_action_fav), toolbar.getMenu().findItem(R.id.action_fav).getTitle());
        // Three taps in all (on, off, on again), so the item ends as a favourite.
        toolbar.findViewById(R.id.action_fav).performClick();
        Screens.idle();

        detail.pause();
        dashboard.resume();
        Screens.idle();
        // Resuming the dashboard reloads its favourites, and now only this spot is listed.
        assertEquals("[Spot encastré LED orientable 7 W]", texts(dashboard.get().findViewById(R.id.dashboard_favorites), R.id.item_name).toString());
    }

    /** On a phone a tapped photo opens full screen, zoomable. */
    @Test
    public void photoOpensFullscreen() throws Exception {
        ItemDetailActivity detail = detail("ONV400BL");
        ImageView photo = ((ViewGroup) detail.findViewById(R.id.item_photos_pager)).getChildAt(0).findViewById(R.id.photo);
        // The photo gets its click listener asynchronously, so the listener is awaited before the
        // tap.
        waitFor(photo::hasOnClickListeners);

        photo.performClick();
        FullscreenPhotoActivity fullscreen = Screens.follow(detail, FullscreenPhotoActivity.class).get();

        ImageView big = fullscreen.findViewById(R.id.photo);
        // The full-screen view shows the same drawable the pager's first page loaded.
        assertEquals(R.drawable.photo_variateur_face, shown(big));
        waitFor(() -> big.getScaleType() == ImageView.ScaleType.MATRIX);  // a PhotoViewAttacher
    }

    /**
     * Without pictures the pager shows the thumbnail, and without a thumbnail the missing visual;
     * an item with no overview lines and empty technical details opens too.
     */
    @Test
    public void withoutPicturesThumbnailElseMissingVisual() throws Exception {
        // ONV400AN has no pictures, so its thumbnail fills the pager's single page.
        assertEquals(R.drawable.vis_variateur_anthracite, photo(detail("ONV400AN")));
        // An inserted item with no thumbnail, no overview lines and an empty technical-details
        // string.
        sql("INSERT INTO Item (sku, name, ref, price, technicalDetailsJson) VALUES ('NOPIC', 'Sans visuel', '0679999', 0, '')");
        // With neither pictures nor thumbnail, the pager falls back to the visuel_manquant
        // drawable.
        assertEquals(R.drawable.visuel_manquant, photo(detail("NOPIC")));
    }

    /**
     * A video, and a link of a type DownloadActivity does not take, open in a viewer; an SC
     * schema is copied from the assets and opened through the FileProvider. Each document is logged.
     */
    @Test
    public void documentsOpenInAViewer() throws Exception {
        DatabaseReady.await(app);
        // Set before the detail opens, so the screen reads the changed link.
        sql("UPDATE Document SET link = 'https://media.example.com/legal/agrement.html' WHERE docType = 'AGREM'");
        // Granted up front, so no permission request interrupts the taps.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ItemDetailActivity detail = detail("ONV400BL");

        ((View) find(detail.findViewById(R.id.item_documents), "Vidéo de pose").getParent()).findViewById(R.id.video_button).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://media.example.com/videos/pose-variateur-ondine.mp4", video.getDataString());

        tapDocument(detail, "Agrément");
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://media.example.com/legal/agrement.html", page.getDataString());
        assertEquals(1, events("show_notice", "label=Agrément"));

        tapDocument(detail, "Schéma de câblage");
        DownloadActivity download = Screens.follow(detail, DownloadActivity.class).get();
        // The viewer intent is started by DownloadActivity, not by the detail, after the schema
        // has been copied.
        Intent schema = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, schema.getAction());
        // A content URI under the provider's pictures root, pointing at the copied file.
        assertEquals("content://com.bridanix.catalogue.b2c.provider/pictures/schema_a.pdf", schema.getDataString());
        assertEquals("application/pdf", schema.getType());
        // The viewer is given read access to the content URI through this flag.
        assertTrue((schema.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream asset = app.getAssets().open("schema_a.pdf")) {
            // The copy in the Pictures folder matches the asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(pictures("schema_a.pdf").toPath()));
        }
        // DownloadActivity finishes itself once the viewer has been started.
        assertTrue(download.isFinishing());
        assertEquals(1, events("show_notice", "label=Schéma de câblage"));

        // with no app to view them, the links say so
        shadowOf(app).checkActivities(true);
        ((View) find(detail.findViewById(R.id.item_documents), "Vidéo de pose").getParent()).findViewById(R.id.video_button).performClick();
        tapDocument(detail, "Agrément");
        // Two toasts, one for the video and one for the page, both with the same message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No handler for this type of file.", ShadowToast.getTextOfLatestToast());
    }

    /** A pdf link is downloaded (from a loopback server) into the Pictures folder, then opened. */
    @Test
    public void pdfIsDownloadedThenOpened() throws Exception {
        byte[] pdf = "%PDF-1.4 notice".getBytes(StandardCharsets.US_ASCII);
        // Port 0 lets the system choose a free loopback port; a backlog of 0 leaves the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets a 200 answer with the same bytes and a known length.
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        server.start();
        try {
            // The port is read back after start, since the system chose it.
            DownloadActivity download = download("http://127.0.0.1:" + server.getAddress().getPort() + "/notices/notice.pdf");
            assertEquals(app.getString(R.string.download_file_ok), ShadowToast.getTextOfLatestToast());
            Intent open = shadowOf(download).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("application/pdf", open.getType());
            File[] files = FileUtils.getOutputFolder(app).listFiles();
            assertEquals(1, files.length);  // the .tmp file renamed
            // The saved name keeps the original name, followed by an underscore, a suffix of
            // letters, digits, _, = or -, and .pdf again.
            assertTrue(files[0].getName().matches("notice\\.pdf_[A-Za-z0-9_=-]+\\.pdf"));
            assertArrayEquals(pdf, Files.readAllBytes(files[0].toPath()));
            // The viewer gets a FileProvider URI for the saved file, not the http link.
            assertEquals("com.bridanix.catalogue.b2c.provider", open.getData().getAuthority());
            assertEquals(files[0].getName(), open.getData().getLastPathSegment());
        } finally {
            // Stopped in finally so that a failing assertion does not leave the port bound.
            server.stop(0);
        }
    }

    /** A download that fails (nothing listens on the port) says so and opens nothing. */
    @Test
    public void failedDownloadShowsItsError() throws Exception {
        int port;
        // A port is bound and released at once, so nothing is listening on it when the download
        // runs.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        DownloadActivity download = download("http://127.0.0.1:" + port + "/notices/notice.pdf");
        assertEquals(app.getString(R.string.download_file_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(download).getNextStartedActivity());
        // No file, not even a partial one, is left in the output folder.
        assertEquals(0, FileUtils.getOutputFolder(app).list().length);
    }

    @Test
    public void resellerAndElectricianLinksOpen() throws Exception {
        ItemDetailActivity detail = detail("ONV400BL");
        View price = detail.findViewById(R.id.item_price_detail);

        price.findViewById(R.id.find_reseller).performClick();
        assertEquals("https://www.store-locator.example/store-locator-B2C", shadowOf(detail).getNextStartedActivity().getDataString());
        // Idling between the taps runs the posted task that re-enables the debounced click
        // listeners, so the second tap is not dropped.
        Screens.idle();
        price.findViewById(R.id.contact_electrician).performClick();
        Intent electrician = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, electrician.getAction());
        assertEquals("http://www.certified-electrician.example/fr", electrician.getDataString());
        // open_reseller is logged for both links. The empty text matches any parameters.
        assertEquals(2, events("open_reseller", ""));
    }

    /**
     * After the storage permission, the sections the user collapsed are opened again, the
     * whole scroll content is drawn into share.jpg and the chooser offers it with the share text.
     */
    @Test
    public void shareSendsAScreenshotOfTheWholeDetail() throws Exception {
        ItemDetailActivity detail = detail("ONV400BL");
        View documents = detail.findViewById(R.id.item_documents);
        // The overview and documents sections are collapsed first, to check that sharing opens
        // them again.
        detail.findViewById(R.id.overview_title).performClick();
        Screens.idle();
        documents.findViewById(R.id.document_title).performClick();
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.overview_content).getVisibility());
        assertEquals(View.GONE, documents.findViewById(R.id.document_content).getVisibility());

        View container = detail.findViewById(R.id.container);
        find(container, app.getString(R.string.detail_share_button)).performClick();  // in ItemShareDetailView
        Screens.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer the request, so the grant is set and the result is delivered
        // by hand with the same request code.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();

        for (View section : sections(detail)) {
            assertEquals(View.VISIBLE, ((ViewGroup) section).getChildAt(1).getVisibility());
        }
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(String.format(app.getString(R.string.detail_share_message), "Variateur rotatif pour lampes à incandescence, halogènes et LED, à encastrer.\n"
                + app.getString(R.string.legal_price)), send.getStringExtra(Intent.EXTRA_TEXT));
        // share.jpg is served through the provider's pictures root.
        assertEquals("content://com.bridanix.catalogue.b2c.provider/pictures/share.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        BufferedImage shot = ImageIO.read(pictures("share.jpg"));
        // The image has the size of the whole scroll content, which is taller than the visible
        // scroll view.
        assertEquals(container.getWidth(), shot.getWidth());
        assertEquals(container.getHeight(), shot.getHeight());
        assertTrue(shot.getHeight() > detail.findViewById(R.id.scroll_view).getHeight());
    }

    /** The lists menu, and a search result tapped here opens its item in place of this one. */
    @Test
    public void listsAndSearchFromTheDetail() throws Exception {
        ItemDetailActivity detail = detail("ONV400BL");
        Toolbar toolbar = detail.findViewById(R.id.toolbar_light);
        toolbar.getMenu().performIdentifierAction(R.id.action_personal_lists, 0);
        // The lists screen is followed and paused, so it is not left resumed while the detail goes
        // on.
        Screens.follow(detail, PersonalListActivity.class).pause();

        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Screens.idle();
        ((SearchView) detail.findViewById(R.id.search_view)).setQuery("poussoir", true);
        // The submitted query fills the result container, and tapping a result row opens that
        // item's detail.
        tapRow(detail.findViewById(R.id.container_result), "Poussoir lumineux 10 A blanc");

        ItemDetailActivity next = Screens.follow(detail, ItemDetailActivity.class).get();
        assertEquals("Poussoir lumineux 10 A blanc", text(next, R.id.name));
        // The current detail finishes, so the new one replaces it instead of stacking on top.
        assertTrue(detail.isFinishing());
    }

    /** Taps, on the detail of ONV400BL, its notice whose link is now the given one. */
    private DownloadActivity download(String link) throws Exception {
        DatabaseReady.await(app);
        // The link is bound as an argument instead of being spliced into the SQL text, and every
        // NP document gets it.
        sql("UPDATE Document SET link = ? WHERE docType = 'NP'", link);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ItemDetailActivity detail = detail("ONV400BL");
        tapDocument(detail, "Notice de pose");
        // The tap is logged before the download starts.
        assertEquals(1, events("show_notice", "label=Notice de pose"));
        DownloadActivity download = Screens.follow(detail, DownloadActivity.class).get();
        // DownloadActivity finishes when the download ends, whether it worked or failed, so its
        // toast and intent are ready for the caller.
        Screens.idleUntil(download::isFinishing);
        return download;
    }

    private static void sql(String sql, Object... args) {
        // The database of the Item table is also used for Document updates, so both tables live in
        // it.
        FlowManager.getDatabaseForTable(Item.class).execSQL(sql, args);
    }

    /** The four collapsible sections: title first, then content. */
    private static View[] sections(Activity detail) {
        return new View[]{detail.findViewById(R.id.overview), detail.findViewById(R.id.technical_detail),
                detail.findViewById(R.id.item_documents), detail.findViewById(R.id.item_legal_documents)};
    }

    private static void tapDocument(Activity detail, String label) {
        View button = find(detail.findViewById(R.id.container), label);
        while (!(button instanceof DocumentButton)) button = (View) button.getParent();
        button.performClick();
    }

    private File pictures(String name) {
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }

    private ItemDetailActivity detail(String sku) throws InterruptedException {
        DatabaseReady.await(app);
        // createIntent builds the detail intent for the SKU, and setup runs create, start and
        // resume.
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, ItemDetailActivity.createIntent(app, sku)).setup().get();
        Screens.idle();
        return detail;
    }

    /** The drawable shown on the only page of the photo pager. */
    private static int photo(Activity detail) throws InterruptedException {
        ViewGroup pager = detail.findViewById(R.id.item_photos_pager);
        // A single page is expected when the item has no pictures.
        assertEquals(1, pager.getChildCount());
        return shown(pager.getChildAt(0).findViewById(R.id.photo));
    }

    /** The drawable resource shown by the image view, once Picasso has loaded it. */
    private static int shown(ImageView image) throws InterruptedException {
        waitFor(() -> image.getDrawable() != null);
        // The drawable is Picasso's bitmap, and its shadow keeps the resource the bitmap was
        // decoded from.
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** Like Screens.idleUntil, with the clock moving: Picasso batches its results after 200 ms. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds. Each one sleeps 20 ms of real time so background threads can progress,
        // then moves the looper clock 50 ms so posted results are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the section animations to their end. */
    private static void settle() {
        // One second of looper time runs any section animation to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Number of analytics events of that name whose parameters hold the text. */
    private static int events(String name, String param) {
        int n = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Log lines read "event <name> <params>". The trailing space stops a name from
            // matching a longer name that starts the same way.
            if (log.msg.startsWith("event " + name + " ") && log.msg.contains(param)) n++;
        }
        return n;
    }

    /** Taps the list row that shows the text, once it is there. */
    static void tapRow(View list, String text) throws InterruptedException {
        // Rows load asynchronously, so the wait lasts until the text is shown.
        Screens.idleUntil(() -> find(list, text) != null);
        View row = find(list, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Screens.idle();
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters only, so styled text matches too; the first match
        // in layout order is returned, or null if there is none.
        for (TextView t : textViews(v)) if (text.contentEquals(t.getText())) return t;
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resId(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The texts under root, or only those of the views with that id. */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // An id of 0 means no filtering by id.
        for (TextView t : textViews(root)) if (id == 0 || t.getId() == id) texts.add(t.getText().toString());
        return texts;
    }

    /** The visible text views under root, in layout order. */
    private static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        // A hidden view hides its whole subtree, so nothing under a collapsed section is returned.
        if (root.getVisibility() != View.VISIBLE) return found;
        if (root instanceof TextView) found.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(textViews(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }
}
