/*
 * Stores favorites in the Favorite table, one row per item keyed by its sku, and reads them back
 * as Item rows. Membership checks, removal and toggling all go through the single-row lookup in
 * getFavorite, and getAllFavorites turns the stored SKUs back into Items.
 */
package com.bradano.catalog_b2c.favorites;

import com.bridanix.catalog.common.Item;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.catalog_b2c.favorites.models.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteHelper {

    public static boolean isFavorite(Item item) {
        return getFavorite(item) != null;
    }

    public static void addFavorite(Item item) {
        Favorite favorite = new Favorite();
        favorite.id = item.sku;
        favorite.save();
    }

    public static void removeFavorite(Item item) {
        Favorite favorite = getFavorite(item);
        if (favorite != null) {
            favorite.delete();
        }
    }

    private static Favorite getFavorite(Item item) {
        return new Select()
                .from(Favorite.class)
                .where(Condition.column("id").eq(item.sku))
                .querySingle();
    }

    /**
     * Reads the state and then writes the opposite, so two calls restore the start: a stored sku
     * is deleted, then added again.
     */
    public static void toggleFavorite(Item item) {
        if (isFavorite(item)) {
            removeFavorite(item);
        } else {
            addFavorite(item);
        }
    }

    public static List<Item> getAllFavorites() {
        List<Favorite> favorites = new Select().from(Favorite.class).queryList();
        // Returns early on an empty table because the IN condition below would otherwise stay
        // null.
        if (favorites.isEmpty()) return new ArrayList<>();

        // Builds a single "sku IN (...)" condition over all stored favorite ids
        Condition.In condition = null;
        for (Favorite favorite : favorites) {
            if (condition == null) {
                condition = Condition.column("sku").in(favorite.id);
            } else {
                condition.and(favorite.id);
            }
        }

        // A sku with no matching Item row is just absent, so the result can be shorter than the
        // favorites list.
        return new Select().from(Item.class).where(condition).queryList();
    }
}
