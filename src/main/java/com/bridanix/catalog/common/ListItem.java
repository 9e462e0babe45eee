/*
 * One entry of a List: the Item it refers to and its count, which starts at 0.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class ListItem extends BaseModel {

	@ColumnForBase(autoincrement = true, primaryKey = true)
	public long id;

	@ColumnForBase(columnType = long.class, foreignColumn = "id")
	public List list;

	@ColumnForBase(columnType = String.class, foreignColumn = "ref")
	public Item item;

	public long count = 0;

	public ListItem() {
		super();
	}

	public ListItem(Item item, List list) {
		this();
		this.item = item;
		this.list = list;
	}

	public String getExportRef() {
		// Returns the text after the last '_' of the item's ref, so "A_B_123" gives "123", and a
		// ref with no '_' comes back whole.
		String parts[] = item.ref.split("_");
		
		return parts[parts.length - 1];
	}
}
