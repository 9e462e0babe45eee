/*
 * Records an Item by its ref together with the time the record was created.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class ListNewRef extends BaseModel {
	@ColumnForBase(autoincrement = true, primaryKey = true)
	public long id;
	

	@ColumnForBase(columnType = String.class, foreignColumn = "ref")
	public Item item;
	
	
	@ColumnForBase
	public long createdAt;
	
	/**
	 * newInstance uses this constructor, so createdAt stays 0 until loadFromCursor fills it.
	 */
	public ListNewRef() {
		
	}
	
	public ListNewRef(Item item) {
		this();
		this.item = item;
		this.createdAt = System.currentTimeMillis();
	}
}
