package com.bridanix.catalog.common;

/**
 * NAME ends with the same text as SYNC_DATE, so keep the two in step.
 */
public class AppDatabase {

    /**
     * The database name carries the sync period.
     */
    public static final String NAME = "catalog_Juillet_2021";

    public static final int VERSION = 20210629;
    public static final String SYNC_DATE = "Juillet_2021";

    /**
     * The models whose tables live in this database (the catalogue, replaced by each sync).
     */
    public static final Class<?>[] MODELS = {Category.class, CategoriesItems.class, CategoryFilterAttibute.class,
            Attribute.class, AttributeOption.class, Item.class, ItemAttributeValue.class, ItemPicture.class,
            Document.class, ListNewRef.class};
}
