package com.bradano.catalog_b2c.favorites.models;

/**
 * Table and column names matching the ones used in Favorite$Adapter's SQL.
 */
public final class Favorite$Table {
    /**
     * The column name used for {@link Favorite#id}.
     */
    public static final String ID = "id";
    /**
     * The table name for {@link Favorite}.
     */
    public static final String TABLE_NAME = "Favorite";
}
