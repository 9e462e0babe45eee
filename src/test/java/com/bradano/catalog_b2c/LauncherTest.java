/*
 * Launches the app through the launcher intent its manifest declares, waits for the catalogue
 * database and for the dashboard's thumbnails, then checks the dashboard's texts and images and
 * saves a PNG of the whole window. A favourite is added before launch so the favourites section
 * has a row to show. Two recursive helpers walk a view tree. One gathers visible texts
 * depth-first, and the other counts image views that hold a drawable.
 */
package com.bradano.catalog_b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.catalog_b2c.dashboard.models.StaticRef;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bradano.catalog_b2c.favorites.FavoriteHelper;
import com.bradano.catalog_b2c.utils.ItemHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a launcher does, on a phone screen, and writes a screenshot of what it shows:
 * {@code mvn -B test -Dtest=LauncherTest} prints the PNG's path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LauncherTest {

    @Test
    public void startsOnTheDashboardShowingTheCatalogue() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The database must be ready before the favourite lookup below and before the activity
        // reads the catalogue.
        DatabaseReady.await(app);
        // Marks one item as a favourite so the favourites list is not empty; its name, reference
        // and price are asserted further down.
        FavoriteHelper.addFavorite(ItemHelper.getInstance().getItemById("PRI16BL"));

        // Resolving the launch intent, rather than naming an activity, also checks that the
        // manifest declares an entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Picasso hands its decoded thumbnails back after a delay and fades them in: both wait for
        // the clock, which Robolectric moves only when told.
        Screens.idleUntil(() -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // Two new-product rows holding a drawable means both thumbnails have been delivered.
            return shownImages(screen.findViewById(R.id.dashboard_new_refs)) == 2;
        });
        // One more second of looper clock lets the fades run to their end before the checks and
        // the screenshot.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(Arrays.asList("Interrupteurs et prises", "Éclairage"), texts(screen.findViewById(R.id.dashboard_categories)));
        RecyclerView slider = screen.findViewById(R.id.new_refs_recycler_view);
        // The slider lays out one page at a time, so exactly one of its images is attached.
        assertEquals(1, shownImages(slider));
        // One indicator dot for each StaticRef value.
        assertEquals(StaticRef.values().length, ((ViewGroup) screen.findViewById(R.id.new_refs_indicator)).getChildCount());
        assertEquals(Arrays.asList("Variateur rotatif 400 W blanc", "Spot encastré LED orientable 7 W"), texts(screen.findViewById(R.id.dashboard_new_refs)));
        assertEquals(Arrays.asList("Prise 2P+T 16 A à éclips", "Réf. 067 11 01", "9.80 €"), texts(screen.findViewById(R.id.dashboard_favorites)));

        View decor = screen.getWindow().getDecorView();
        // The decor view was laid out by setup() at the configured screen size; ARGB_8888 keeps
        // full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the working directory; FileOutputStream replaces any earlier file on
        // each run.
        File png = new File("target/launcher.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the launcher screen: " + png);
    }

    /**
     * Collects the text of every visible TextView under view, depth-first in child order, Button
     * and other TextView subclasses included. A view that is not VISIBLE drops its whole subtree,
     * so a title above a gone subtitle yields just the title.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Counts ImageViews holding a drawable anywhere under view. Unlike texts it does not check
     * visibility, so hidden images count too.
     */
    private static int shownImages(View view) {
        int shown = 0;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            shown++;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown += shownImages(((ViewGroup) view).getChildAt(i));
            }
        }
        return shown;
    }
}
