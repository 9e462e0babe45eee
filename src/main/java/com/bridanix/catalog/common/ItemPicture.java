/*
 * Model of one ItemPicture row; the item field is stored in the table as that Item's sku, as its
 * foreignColumn says.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class ItemPicture extends BaseModel {

	@ColumnForBase(autoincrement = true, primaryKey = true)
	public long id;
	
	@ColumnForBase
	public int position;

	@ColumnForBase
	public String picture;

	@ColumnForBase(columnType = String.class, foreignColumn = "sku")
	public Item item;
}
