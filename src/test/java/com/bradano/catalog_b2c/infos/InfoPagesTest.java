/*
 * Tests the info pages reached from the dashboard's navigation drawer. The legal page and the
 * personal-data page load a local asset HTML file into a WebView, and their WebViewClient decides
 * which links it handles itself. The links each test checks are read from the same asset files, so
 * the tests follow the pages' content rather than fixed addresses. The analytics opt-out screen is
 * driven through its switch, and the effect is read from the latest Robolectric log line under the
 * FirebaseAnalytics tag.
 */
package com.bradano.catalog_b2c.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.infos.activities.CGUActivity;
import com.bradano.catalog_b2c.infos.activities.DeactivateAnalyticsActivity;
import com.bradano.catalog_b2c.infos.activities.PersonalDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void legalPageFromTheDrawerMailsItsAddressAndLoadsOtherLinksInPlace() throws Exception {
        DashboardActivity dashboard = Screens.startDashboard();
        DrawerLayout drawer = openDrawer(dashboard);
        View legal = dashboard.findViewById(R.id.drawer_item_legal);
        // The drawer entry's label must match the title of the page it opens.
        assertEquals("Conditions d'utilisation", ((TextView) legal.findViewById(R.id.text)).getText().toString());
        legal.performClick();
        // The drawer closes after the tap. The legal screen is followed only once the slide has
        // finished.
        slide(drawer, false);
        CGUActivity cgu = Screens.follow(dashboard, CGUActivity.class).get();
        assertEquals("Conditions d'utilisation", cgu.getTitle().toString());
        WebView web = cgu.findViewById(R.id.webview);
        // getLastLoadedUrl is what the shadow WebView recorded; no page is rendered.
        assertEquals("file:///android_asset/cgu.html", shadowOf(web).getLastLoadedUrl());

        List<String> links = links("cgu.html");
        // Exactly two links are expected: first a mailto address, then an https page.
        assertEquals(2, links.size());
        WebViewClient client = shadowOf(web).getWebViewClient();
        String mail = links.get(0), site = links.get(1);
        assertTrue(mail.startsWith("mailto:"));
        // A true result means the client handled the link itself: a mail link becomes an
        // ACTION_SENDTO intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, mail));
        Intent email = shadowOf(cgu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse(mail), email.getData());
        assertTrue(site.startsWith("https:"));
        // The https link is also handled, but by loading it into the same WebView, so no further
        // activity starts.
        assertTrue(client.shouldOverrideUrlLoading(web, site));
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(cgu).getNextStartedActivity());
    }

    @Test
    public void personalDataPageFromTheDrawerLinksToTheAnalyticsOptOut() throws Exception {
        DashboardActivity dashboard = Screens.startDashboard();
        openDrawer(dashboard);
        dashboard.findViewById(R.id.drawer_item_personal_data).performClick();
        PersonalDataActivity page = Screens.follow(dashboard, PersonalDataActivity.class).get();
        assertEquals("Données personnelles", page.getTitle().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/personnal_data.html", shadowOf(web).getLastLoadedUrl());

        List<String> links = links("personnal_data.html");
        // Two links again: an in-page anchor, then the link to the opt-out screen.
        assertEquals(2, links.size());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // the in-page anchor is left to the WebView
        assertEquals("#mesure", links.get(0));
        // false leaves the anchor to the WebView. The second link is handled by the client and
        // starts the opt-out screen.
        assertFalse(client.shouldOverrideUrlLoading(web, links.get(0)));
        assertTrue(client.shouldOverrideUrlLoading(web, links.get(1)));
        DeactivateAnalyticsActivity optOut = Screens.follow(page, DeactivateAnalyticsActivity.class).get();
        // Collection starts enabled, so the switch opens checked.
        assertTrue(((Switch) optOut.findViewById(R.id.analytics_switch_button)).isChecked());
    }

    @Test
    public void analyticsSwitchStoresTheChoiceAndTurnsCollectionOffAndOn() {
        Switch toggle = optOutSwitch();
        // One click turns the switch off and at once logs the new collection state.
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals("collection enabled false", lastAnalyticsLog());
        // shown as stored when the screen is opened again
        toggle = optOutSwitch();
        assertFalse(toggle.isChecked());

        // A second click turns collection back on, and a fresh screen then shows it checked.
        toggle.performClick();
        assertEquals("collection enabled true", lastAnalyticsLog());
        assertTrue(optOutSwitch().isChecked());
    }

    /** The opt-out screen as the personal-data page opens it. */
    private static Switch optOutSwitch() {
        Intent intent = DeactivateAnalyticsActivity.createIntent(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume; pending main-looper tasks
        // are then run.
        ActivityController<DeactivateAnalyticsActivity> screen = Robolectric.buildActivity(DeactivateAnalyticsActivity.class, intent).setup();
        Screens.idle();
        return screen.get().findViewById(R.id.analytics_switch_button);
    }

    private static String lastAnalyticsLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // The last entry for the tag is the most recent call. An empty log would make get(-1)
        // throw.
        return logs.get(logs.size() - 1).msg;
    }

    /** Taps the toolbar's navigation icon (its only image button) and lets the drawer slide open. */
    private static DrawerLayout openDrawer(DashboardActivity dashboard) {
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar_light);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // Clicking the icon only starts the slide, which is then moved on until the drawer is
        // open.
        slide(drawer, true);
        return drawer;
    }

    /** Robolectric draws no frames, so the slide is moved on by computeScroll, as each frame would. */
    private static void slide(DrawerLayout drawer, boolean open) {
        // At most 50 steps of 20 ms, one second of clock time. The loop stops as soon as the
        // drawer reaches the wanted state, and the assertion fails if it never does.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The href of each link in a page of the assets, in page order. */
    private static List<String> links(String asset) throws IOException {
        String html;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // The whole asset is read and decoded as UTF-8 text.
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> links = new ArrayList<>();
        // Only double-quoted href attributes are captured, and each value ends at the next quote.
        Matcher href = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (href.find()) {
            links.add(href.group(1));
        }
        return links;
    }
}
