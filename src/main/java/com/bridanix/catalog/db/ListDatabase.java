package com.bridanix.catalog.db;

/**
 * Holds the database name and schema version as compile-time constants.
 */
public class ListDatabase {
    public static final String DATABASE_NAME = "lists";
    public static final int DATABASE_VERSION = 1;

}
