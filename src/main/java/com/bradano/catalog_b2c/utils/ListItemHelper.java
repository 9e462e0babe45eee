/*
 * Loads the entries of a personal list and caches them per list, so totals and repeated reads
 * reuse one query. loadListAsync posts a request on a private EventBus registered to this
 * singleton. The ASYNC handler fills the cache on a background thread and posts a result event,
 * and the MAIN handler for that event calls the listener on the main thread. invalidateCache drops
 * a list's entries so that the next read queries again.
 */
package com.bradano.catalog_b2c.utils;

import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListItemHelper extends DbHelper< List, java.util.List< ListItem >> {
	
	private static final ListItemHelper _instance = new ListItemHelper();
	
	public static ListItemHelper getInstance() {
		return _instance;
	}
	
	private final EventBus mBus;
	
	private ListItemHelper() {
		
		// The bus belongs to this helper alone, so only the two handlers below receive its events.
		mBus = EventBus.builder().build();
		mBus.register(this);
	}

	public void loadListAsync(IListInformationLoadListener listener, List list) {
		
		mBus.post( new LoadListInformation(list, listener));
	}

	public java.util.List<ListItem> getListItemFromList(List list) {
		java.util.List<ListItem> items = getFromCache(list);
		if (items == null) {
			items = new Select().from(ListItem.class)
					.where(Condition.column("list").eq(list.id))
					.queryList();
			
			updateInCache(list, items);
		}
		
		return items;
	}

	public ListItem getListItemFromListAndItem(List l, Item i) {
		// Not cached; matches the list id, and matches the item column against the item's ref.
		return	new Select().from(ListItem.class)
				.where(Condition.CombinedCondition
						.begin(Condition
								.column("list")
								.eq(l.id))
						.and(Condition.column("item")
								.eq(i.ref)))
						.querySingle();
	}

	public java.util.List<ListItem> getListItem(List list) {
		return ListItemHelper.getInstance().getListItemFromList(list);
	}

	/**
	 * Sums price times count for each entry, reading the entries through the cache; for example
	 * 12.0 x 2 and 5.0 x 1 give 29.0.
	 */
	public float getTotalTaxIncluded(List list) {
		float total = 0;
		for (ListItem listItem : getListItem(list)) {
			total += ItemHelper.getPriceTaxIncluded(listItem.item) * listItem.count;
		}
		return total;
	}

	/**
	 * Each price is divided by 1.2 first, so the same entries give about 24.17.
	 */
	public float getTotalTaxExcluded(List list) {
		float total = 0;
		for (ListItem listItem : getListItem(list)) {
			total += ItemHelper.getPriceTaxExcluded(listItem.item) * listItem.count;
		}
		return total;
	}

	public void invalidateCache(List list) {
		removeFromCache(list);
	}

	public boolean hasInformation(List list) {
		return (null != getFromCache(list));
	}
	
	/** Events */
	
	public static interface IListInformationLoadListener {
		public void onListInformationLoaded(List list);
	}
	
	private class LoadListInformation {
		
		public final List list;
		public final IListInformationLoadListener listener;
		
		public LoadListInformation(List list, IListInformationLoadListener listener) {
			this.list = list;
			this.listener = listener;
		}
	}
	
	private class OnListInformationLoaded {
		
		public final List list;
		public final IListInformationLoadListener listener;
		
		public OnListInformationLoaded(List list, IListInformationLoadListener listener) {
			this.list = list;
			this.listener = listener;
		}
	}
	
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(LoadListInformation event) {

		// Called only to fill the cache before the listener is told.
		getListItemFromList(event.list);

		mBus.post(new OnListInformationLoaded(event.list, event.listener));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OnListInformationLoaded event) {
		event.listener.onListInformationLoaded(event.list);
	}
}
