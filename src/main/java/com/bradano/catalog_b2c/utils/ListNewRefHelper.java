/*
 * Loads the ListNewRef rows whose createdAt is later than the current time, keeps them in memory
 * once loaded, and gives the time one day from now.
 */
package com.bradano.catalog_b2c.utils;

import com.bridanix.catalog.common.ListNewRef;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListNewRefHelper {
	
	private static final long DAY_DELTA = 60L * 60L * 24L * 1000L; // 1 day
	private static final int RANDOM_COUNT = 4;
	
	private static final ListNewRefHelper _instance = new ListNewRefHelper();
	
	public static ListNewRefHelper getInstance() {
		return _instance;
	}
	
	public long getNextDelta() {
		return (new Date().getTime() + DAY_DELTA);
	}
	
	private List< ListNewRef > _cache;
	
	public boolean hasRandomisedList() {
		return _cache != null;
	}
	
	public List< ListNewRef > getRandomisedList() {
		return _cache;
	}
	
	public void initCachedRandomisedList() {
		
		try {
			// Queries only while the cache is null. When no row matches, an empty list is stored,
			// so hasRandomisedList turns true after any run that does not throw; a thrown error
			// leaves the cache null for a later retry.
			if ( _cache == null ) {
				/* get timestamp now (ms) */
				long today = new Date().getTime();
				/* get from data DB... */
				List<ListNewRef> list = new Select().from(ListNewRef.class).where(Condition.column("createdAt").greaterThan(today)).queryList();
						
				if ((list != null) && (list.size() > 0)) {
					_cache = list;
				} else {
					_cache = new ArrayList<ListNewRef>();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
