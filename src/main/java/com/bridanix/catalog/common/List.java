/*
 * A named list with an optional percentage discount, whose totals are computed from its ListItem
 * entries.
 */
package com.bridanix.catalog.common;

import com.bradano.catalog_b2c.utils.ListItemHelper;
import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

public class List extends BaseModel {
	
	@ColumnForBase(autoincrement = true, primaryKey = true)
	public long id;

    public String name;

    public Float discount;

	public java.util.List<ListItem> getListItem() { 
	        return ListItemHelper.getInstance().getListItemFromList(this);
	    }
	
    public float getTotal() {
    	float total = 0;
    	for (ListItem item : getListItem()) {
			// Each entry must have a non-null item; price times count, so a price of 2.5 with
			// count 4 adds 10.
			total += (item.item.price * item.count);
		}
    	
    	return total;
    }

	public float getTotalWithDiscount() {
		float total = getTotal();
		if (discount != null) {
			// discount is a percentage: a total of 200 with discount 15 loses 30, giving 170.
			total -= ((total * discount) / 100);
		}
		return total;
	}
}
