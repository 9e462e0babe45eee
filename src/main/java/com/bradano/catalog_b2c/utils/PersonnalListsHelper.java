/*
 * Loads all personal lists, or one list by id, straight from the database with DBFlow selects;
 * nothing is cached.
 */
package com.bradano.catalog_b2c.utils;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class PersonnalListsHelper {

	public static List< com.bridanix.catalog.common.List > getAllLists() {

		return new Select().from(com.bridanix.catalog.common.List.class).queryList();
	}
	
	public static com.bridanix.catalog.common.List getListById( long id ) {
		
		return
			new Select()
			.from(com.bridanix.catalog.common.List.class)
			.byIds(id)
			.querySingle();
	}
}
