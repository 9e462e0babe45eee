/*
 * Persists a favorite as a table row whose only column, the item's sku, is the primary key.
 */
package com.bradano.catalog_b2c.favorites.models;

import com.bridanix.catalog.db.ColumnForBase;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Favorite extends BaseModel {

    @ColumnForBase(primaryKey = true)
    public String id;
}
