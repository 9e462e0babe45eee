/*
 * Checks the category, attribute, item, document and new-reference helpers against the sample
 * catalogue loaded into the app database, and every test first waits for that database to be
 * ready. Expected values come from that catalogue, mostly leaf category 100, whose four variateurs
 * come in several colours and powers. The private helpers reduce the returned objects to labels,
 * option ids, skus or document types so whole lists can be compared at once. Sets are used
 * wherever the helpers' order is not part of the assertion.
 */
package com.bradano.catalog_b2c.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.db.DatabaseReady;
import com.bridanix.catalog.StringUtil;
import com.bridanix.catalog.common.AttributeOption;
import com.bridanix.catalog.common.Category;
import com.bridanix.catalog.common.CategoryFilterAttibute;
import com.bridanix.catalog.common.Document;
import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.ItemPicture;
import com.bridanix.catalog.common.ListNewRef;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The catalogue helpers answering from the sample catalogue (src/main/sql/catalog.sql).
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void waitForDatabase() throws InterruptedException {
        // The helpers are singletons or static methods reading the database, so nothing can be
        // queried before this returns.
        DatabaseReady.await(app);
    }

    @Test
    public void categoryTreeIsBrowsedFromTheRoots() {
        CategoryHelper categories = CategoryHelper.getInstance();
        // Roots are compared as a list, so their order is asserted as well as their labels.
        assertEquals(Arrays.asList("Interrupteurs et prises", "Éclairage"), labels(categories.findAllFirstLevelCategories()));
        assertEquals(Arrays.asList("Gamme Ondine", "Prises"), labels(categories.findAllChildCategories(1)));
        assertEquals(Arrays.asList("Variateurs", "Poussoirs"), labels(categories.findAllChildCategories(10)));
        Category leaf = categories.getCategoryById(100);
        assertEquals("Variateurs", leaf.label);
        // Leaf 100 sits at level 3 under category 10, whose children are listed just above.
        assertEquals(3, leaf.level);
        assertEquals(10, leaf.parent);
    }

    @Test
    public void filterAttributesOfALeafOfferOnlyTheOptionsItsItemsUse() {
        Category leaf = CategoryHelper.getInstance().getCategoryById(100);
        List<CategoryFilterAttibute> filters = CategoryHelper.getInstance().getFilterAttributes(leaf);
        assertEquals(2, filters.size());
        for (CategoryFilterAttibute filter : filters) {
            // Each filter points back to the leaf it was asked for.
            assertEquals(100, filter.category.id);
            // puis_600 exists, but no item of the leaf uses it
            assertEquals(filter.attribute.code.equals("couleur")
                            ? set("coul_blanc", "coul_anthracite", "coul_alu") : set("puis_400", "puis_1000"),
                    new HashSet<>(ids(AttributeHelper.getAttributeOptionsForCategory(leaf, filter.attribute))));
        }
    }

    @Test
    public void itemsOfACategoryComeInPositionOrder() {
        assertEquals(Arrays.asList("ONV400BL", "ONV400AN", "ONVTC400BL", "ONV1000AL"),
                skus(ItemHelper.getInstance().findAllItemsForCategory(100)));
        // The count query must agree with the size of the list returned just above.
        assertEquals(4, ItemHelper.getInstance().getAllItemsCountForCategory(100));
    }

    @Test
    public void itemsAreFilteredByOptionsOfTwoAttributes() {
        // options of one attribute are OR'ed, attributes AND'ed: (blanc or aluminium) and 400 W
        List<AttributeOption> options = new ArrayList<>();
        // All colour options except anthracite are kept, so the colour condition accepts blanc or
        // aluminium.
        for (AttributeOption option : AttributeHelper.getAllAttributeOptions("couleur")) {
            if (!option.id.equals("coul_anthracite")) {
                options.add(option);
            }
        }
        // get(0) relies on puissance options coming with 400 W first; with it ONV400AN drops out
        // on colour and ONV1000AL on power.
        options.add(AttributeHelper.getAllAttributeOptions("puissance").get(0));
        assertEquals(set("ONV400BL", "ONVTC400BL"),
                new HashSet<>(skus(ItemHelper.getInstance().findItemsForCategoryAndAttributeOptions(100, options))));
    }

    @Test
    public void textSearchNeedsEveryWordInOneTextInAnyOrderThenRefsMatchByPrefix() {
        // the spot has "led" but no "halogene"; the variateurs' technical details have both
        List<Item> found = ItemHelper.getInstance().findAllItemsMatching(StringUtil.normalize("LED Halogène"));
        assertEquals(set("ONV400BL", "ONV400AN", "ONVTC400BL", "ONV1000AL"), new HashSet<>(skus(found)));
        // The leading space in the reference text still lets all four 067 04 references match.
        assertEquals(4, ItemHelper.getInstance().findAllItemsMatchingRef(" 067 04").size());
    }

    @Test
    public void itemsAreFoundByIdAndByEan() {
        Item item = ItemHelper.getInstance().getItemById("SPOLED7");
        assertEquals("Spot encastré LED orientable 7 W", item.name);
        // The float price is compared within 0.001.
        assertEquals(24.0f, item.price, 0.001f);
        assertEquals("ONV400BL", ItemHelper.getInstance().getItemByEAN("3414970000002").sku);
        // The formatted ref is built from the item's reference, not from its sku SPOLED7.
        assertEquals("Réf. 067 20 01", ItemHelper.getFormattedRef(app, item));
    }

    @Test
    public void picturesAndFinishesOfAnItem() {
        List<ItemPicture> pictures = ItemHelper.getInstance().findAllItemPictures("ONV400BL");
        assertEquals(2, pictures.size());
        assertEquals("ONV400BL", pictures.get(0).item.sku);
        List<Integer> resIds = ItemHelper.getInstance().getItemPictureResIds(app, "ONV400BL");
        assertTrue(resIds.contains(app.getResources().getIdentifier("photo_variateur_profil", "drawable", app.getPackageName())));
        // A first id other than visuel_manquant means the first picture was resolved to its own
        // drawable.
        assertNotEquals(R.drawable.visuel_manquant, (int) resIds.get(0));

        Item white = ItemHelper.getInstance().getItemById("ONV400BL");
        Set<String> finishes = new HashSet<>();
        for (Item finish : ItemHelper.findAssociatedItems(white)) {
            finishes.add(finish.finishName);
        }
        // The set includes Blanc, the finish of the item passed in, along with its anthracite
        // sibling.
        assertEquals(set("Blanc", "Anthracite"), finishes);
    }

    @Test
    public void documentsComeInTwoGroupsAndTheSchemaShipsAsAnAsset() throws Exception {
        Item item = ItemHelper.getInstance().getItemById("ONV400BL");
        List<Document> documents = DocumentsHelper.findAllDocumentsForItem(item);
        assertEquals(set("VID_BTC", "TUTO", "NP", "SC"), docTypes(documents));
        // The legal documents form a separate group, with types that never appear in the first
        // list.
        assertEquals(set("BOIS", "AGREM", "DECECO"), docTypes(DocumentsHelper.findAllDocumentsLegalForItem(item)));
        for (Document document : documents) {
            if (DocumentsHelper.getDoctype(document) == DocumentsHelper.DocumentsDocType.SC) {
                // Opening the linked asset throws if it is absent, which fails the test; the
                // stream is closed at once.
                app.getAssets().open(document.link).close();
            }
        }
    }

    @Test
    public void newRefsAreTheOnesDatedInTheFuture() {
        // The randomised list is compared as a set of names because its order is not fixed.
        assertTrue(ListNewRefHelper.getInstance().hasRandomisedList());
        Set<String> names = new HashSet<>();
        for (ListNewRef newRef : ListNewRefHelper.getInstance().getRandomisedList()) {
            names.add(newRef.item.name);
        }
        assertEquals(set("Variateur rotatif 400 W blanc", "Spot encastré LED orientable 7 W"), names);
    }

    private static Set<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    private static List<String> labels(List<Category> categories) {
        List<String> labels = new ArrayList<>();
        for (Category category : categories) {
            labels.add(category.label);
        }
        return labels;
    }

    private static List<String> ids(List<AttributeOption> options) {
        List<String> ids = new ArrayList<>();
        for (AttributeOption option : options) {
            // Every option returned must also carry its parent attribute.
            assertNotNull(option.parent);
            ids.add(option.id);
        }
        return ids;
    }

    private static List<String> skus(List<Item> items) {
        List<String> skus = new ArrayList<>();
        for (Item item : items) {
            skus.add(item.sku);
        }
        return skus;
    }

    private static Set<String> docTypes(List<Document> documents) {
        Set<String> types = new HashSet<>();
        for (Document document : documents) {
            types.add(document.docType);
        }
        return types;
    }
}
