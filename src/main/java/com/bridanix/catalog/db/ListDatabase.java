package com.bridanix.catalog.db;

import com.bradano.catalog_b2c.favorites.models.Favorite;
import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;

/**
 * Holds the database name and schema version as compile-time constants.
 */
public class ListDatabase {
    public static final String DATABASE_NAME = "lists";
    public static final int DATABASE_VERSION = 1;

    /**
     * The models whose tables live in this database (the user's own data, kept across syncs).
     */
    public static final Class<?>[] MODELS = {List.class, ListItem.class, Favorite.class};

}
