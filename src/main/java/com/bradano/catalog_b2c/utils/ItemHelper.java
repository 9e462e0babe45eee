/*
 * Reads catalog items, their pictures and category links with DBFlow, and stores the items that
 * its lookups and searches load in the inherited cache under their sku, so later getItemById calls
 * can skip the query. Category listing, attribute filtering and text search each run a query and
 * then cache every result. Attribute filtering nests one subquery per attribute, flattens doubled
 * parentheses in the rendered SQL and runs the text through StringQuery. Static helpers format the
 * ref, the unit and the prices for display.
 */
package com.bradano.catalog_b2c.utils;

import android.content.Context;

import com.bridanix.catalog.common.AttributeOption;
import com.bridanix.catalog.common.CategoriesItems;
import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.ItemAttributeValue;
import com.bridanix.catalog.common.ItemPicture;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;
import com.bradano.catalog_b2c.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ItemHelper extends DbHelper< String, Item > {
	
	/**
	 * Prefix pattern for LIKE: "AB12" becomes "AB12%".
	 */
	private final static String LIKE_AT_START = "%s%%";
	private static final ItemHelper _instance = new ItemHelper();
	
	public static ItemHelper getInstance() {
		return _instance;
	}
	
	public static String getFormattedRef(Context context, Item item) {
		return String.format("%s %s", context.getString(R.string.detail_ref), item.formattedRef);
	}
	
	public static String getFormattedUnit(Context context, Item item) {
		// Returns null, not an empty string, when the item has no unit.
		return item.unit == null ? null : context.getString(R.string.detail_unit, item.unit);
	}
 
	public static float getPriceTaxIncluded(Item item) {
		return item.price;
	}
	
	public static float getPriceTaxExcluded(Item item) {
		// Divides the stored price by 1.2, so a price of 12.0 gives 10.0.
		return ( item.price / 1.2f );
	}
	
	/**
	 * Returns every item that shares this configurableId, including the given item if it is
	 * stored; these results are not cached.
	 */
	public static List< Item > findAssociatedItems(Item item) {
		
		Select s = new Select();
		return
			s
				.from(Item.class)
				.where( Condition.column("configurableId").eq(item.configurableId))
				.queryList();
	}
	
	/** sort list according to the given normalized string */
	public static void sortItems(List< Item > items, final String query) {
		
		// Each item is reset against the query before sorting, because the comparator also takes
		// the query.
		for (Item item : items) {
			item.resetIndexes(query);
		}
		Collections.sort(items, new Comparator< Item >() {
			public int compare(Item i1, Item i2) {
				return i1.compareTo(i2, query);
			}
		});
	}
	
	public List< ItemPicture > findAllItemPictures(String itemId) {
		Select s = new Select();
		
		return
			s
				.from(ItemPicture.class)
					.where( Condition.column( "item" ).eq(itemId) )
				.queryList();
	}
	
	public List< Item > findAllItemsForCategory(long categoryId) {
		// Selecting I.* keeps the joined CategoriesItems columns out of the rows; results come
		// back in CI.position order.
		Select s = new Select( ColumnAlias.columnRaw("I.*") );
		
		final List< Item > items = s
				.from(Item.class).as("I")
					.join(CategoriesItems.class, Join.JoinType.INNER).as("CI")
						.on( Condition.column( ColumnAlias.columnWithTable("I","sku") )
							.eq( ColumnAlias.columnWithTable("CI","item") ) )
					.where( Condition.column( "category" ).eq(categoryId) )
					.orderBy("CI.position")
					.queryList();
		
		for (Item item : items) {
			updateInCache(item.sku, item);
		}
		
		return items;
	}
	
	/**
	 * Counts the same join without loading rows or touching the cache.
	 */
	public long getAllItemsCountForCategory(long categoryId) {
		Select s = new Select();
		
		return s
			.count()
			.from(Item.class).as("I")
			.join(CategoriesItems.class, Join.JoinType.INNER).as("CI")
			.on( Condition.column( "sku" ).eq( ColumnAlias.columnWithTable("CI", "item")))
			.where( Condition.column( "category").eq(categoryId))
			.count();
	}
	
	/**
	 * Returns category items that match at least one chosen option of every attribute. Options of
	 * one attribute are ORed and attributes are ANDed, so red or blue plus size M yields items
	 * that are red or blue and also size M. With null or empty options no subquery is added.
	 */
	public List< Item > findItemsForCategoryAndAttributeOptions(long categoryId, List< AttributeOption > options) {
		
		// group options by attributes...
		HashMap< String, List< String > > optionsByAttributes = groupAttributeOptionsByAttributes(options);
		
		// build the super query
		Select s = new Select(ColumnAlias.columnRaw("I.*"));
		
		Where where = s.from(Item.class).as("I").where();
		
		buildSubqueriesForOptions(categoryId, optionsByAttributes, where);
		
		final List< Item > items = new StringQuery< Item >(Item.class, fixSubqueryWithIn(where)).queryList();
		
		for (Item item : items) {
			updateInCache(item.sku, item);
		}
		
		return items;
	}
	
	public long getItemsCountForCategoryAndAttributeOptions(long categoryId, List<AttributeOption> optionsForAttributes) {
		// Runs the full filter and counts the list, so it also fills the cache.
		return findItemsForCategoryAndAttributeOptions(categoryId, optionsForAttributes).size();
	}
	
	private String fixSubqueryWithIn(Where< Item > where) {
		// Turns every "((" into "(" and every "))" into ")" anywhere in the rendered query text.
		return where.getQuery().replace("((", "(").replace("))", ")");
	}
	
	/**
	 * A list is created only when an id is added, so no list is ever empty; for example
	 * red(color), blue(color) and M(size) give {color=[red, blue], size=[M]}.
	 */
	private HashMap< String, List< String > > groupAttributeOptionsByAttributes(List< AttributeOption > options) {
		
		HashMap< String, List< String > > optionsByAttributes = new HashMap< String, List<String> >();
		if ( options != null ) {
			
			for (AttributeOption option : options) {
				String key = option.parent.code;
				List< String > attributeOptions = null;
				
				if ( !optionsByAttributes.containsKey(key) ) {
					attributeOptions = new ArrayList< String >();
					optionsByAttributes.put(key, attributeOptions);
				} else {
					attributeOptions = optionsByAttributes.get(key);
				}
				
				attributeOptions.add(option.id);
			}
		}
		
		return optionsByAttributes;
	}
	
	private void buildSubqueriesForOptions(long categoryId, HashMap< String, List< String > > optionsByAttributes, Where< Item > where) {

		for (List< String > attributeOptionIds : optionsByAttributes.values()) {
			// One subquery per attribute selects the skus of category items holding any of its
			// options; each subquery is added to the outer where as sku IN (subquery) with AND.
			Select s = new Select( ColumnAlias.columnRaw("I.sku") );

			Where subQueryWhere = s
					.from(Item.class).as("I")
						.join(ItemAttributeValue.class, Join.JoinType.LEFT).as("IAV")
							.on( Condition.column( ColumnAlias.columnWithTable("I","sku"))
								.eq( ColumnAlias.columnWithTable("IAV", "item") ) )
						.join(CategoriesItems.class, Join.JoinType.LEFT).as("CI")
							.on( Condition.column( ColumnAlias.columnWithTable("CI","item"))
								.eq( ColumnAlias.columnWithTable("I", "sku") ) )
					.where( Condition.column( "category" ).eq(categoryId) );

			// in() takes its first value apart from the rest, hence get(0) plus the remaining ids;
			// get(0) is safe because grouping never leaves a list empty.
			if ( attributeOptionIds.size() > 1 ) {
				subQueryWhere.and(
						Condition.column( "option" )
							.in( attributeOptionIds.get(0), attributeOptionIds.subList(1, attributeOptionIds.size()).toArray()) );
			} else {
				subQueryWhere.and(
						Condition.column( "option" )
							.in( attributeOptionIds.get(0) ) );
			}

			where.and(
					Condition.column("sku").in(subQueryWhere) );
			
		}
	}
	
	/**
	 * Returns items whose ref starts with the query, followed by items whose normalized name,
	 * description, overview or technical details, or whose ean, contain every word in any order. A
	 * null query throws at trim; an empty query or repeated spaces give empty words that match
	 * anything.
	 */
	public List< Item > findAllItemsMatching(String query) {
		
		final List<Item> list = findAllItemsMatchingRef(query);
		
		Select s;
		final String[] strings = query.replaceAll("\"", "").split(" ");
		
		// Each word adds a lookahead, so "red pen" gives " REGEXP '^(?=.*red)(?=.*pen).*$'" and a
		// row must contain both words in any order.
		StringBuilder nameRegexp = new StringBuilder(" REGEXP '^");
		StringBuilder shortnameRegexp = new StringBuilder(" REGEXP '^");
		StringBuilder descriptionRegexp = new StringBuilder(" REGEXP '^");
		StringBuilder overviewRegexp = new StringBuilder(" REGEXP '^");
		StringBuilder technicalDetailRegexp = new StringBuilder(" REGEXP '^");
		
		for (String pattern : strings) {
			// the words are matched as typed: pattern characters such as "(" or "+" are escaped
			pattern = pattern.replaceAll("[^\\p{L}\\p{N}]", "\\\\$0");
			// quotes would end the SQL string literal
			pattern = pattern.replace("'", "''");
			nameRegexp.append(String.format("(?=.*%s)", pattern));
			shortnameRegexp.append(String.format("(?=.*%s)", pattern));
			descriptionRegexp.append(String.format("(?=.*%s)", pattern));
			overviewRegexp.append(String.format("(?=.*%s)", pattern));
			technicalDetailRegexp.append(String.format("(?=.*%s)", pattern));
		}
		
		nameRegexp.append(".*$'");
		shortnameRegexp.append(".*$'");
		descriptionRegexp.append(".*$'");
		overviewRegexp.append(".*$'");
		technicalDetailRegexp.append(".*$'");
		
		// A row matches if any of these columns matches; ean is tested with the name pattern.
		Condition.CombinedCondition combinedConditions = Condition.CombinedCondition.begin(
				Condition.column("name_normalized").operation(nameRegexp.toString()))
			.or(Condition.column("description_normalized").operation(descriptionRegexp.toString()))
			.or(Condition.column("overview_normalized").operation(overviewRegexp.toString()))
			.or(Condition.column("technicalDetails_normalized").operation(technicalDetailRegexp.toString()))
			.or(Condition.column("ean").operation(nameRegexp.toString()));
		
		s = new Select();
		
		list.addAll(s
			.from(Item.class).as("I")
				.where(combinedConditions)
				.queryList());
				
		for (Item item : list) {
			updateInCache(item.sku, item);
		}

		List<String> eans = new ArrayList<String>();
		List<Item> items = new ArrayList<Item>();

		// Keeps the first item for each ean, so ref matches stay first and an item found twice
		// appears once; all items with a null ean collapse into one.
		for (Item item : list) {
			if (!eans.contains(item.ean)) {
				eans.add(item.ean);
				items.add(item);
			}
		}
	
		return items;
	}
	
	public List<Item> findAllItemsMatchingRef(String requestText) {
		Select s = new Select();
	
		// Trims the text and drops its spaces, so " AB 12 " matches refs starting with "AB12".
		String matchString = String.format(LIKE_AT_START, requestText.trim().replaceAll(" ", ""));
		final List<Item> sortedList =
			s
				.from(Item.class).as("I")
					.where(Condition.column("ref").like(matchString))
				.queryList();
		
		for (Item item : sortedList) {
			updateInCache(item.sku, item);
		}
	
		return sortedList;
	}
	
	public Item getItemById(String itemId) {
		
		// On a cache miss this queries by id and caches the item if found; an unknown id is
		// queried again on every call.
		Item item = getFromCache(itemId);
		if ( item == null ) {
			item =
				new Select()
					.from(Item.class)
					.byIds(itemId)
					.querySingle();
			
			if (item != null) {
				updateInCache(item.sku, item);
			}
		}
		return item;
	}
	
	public Item getItemByEAN(String EAN) {
		
		// The cache is keyed by sku, so a cached item counts only if it has this EAN.
		Item item = getFromCache(EAN);
		if ( item == null || !EAN.equals(item.ean) ) {
			item =
				new Select()
					.from(Item.class)
					.where( Condition.column("ean").eq(EAN))
					.querySingle();
			
			if (item != null) {
				updateInCache(item.sku, item);
			}
		}
		return item;
	}
	
	/**
	 * Gives drawable ids for the item's pictures, or its thumbnail alone when it has none, or an
	 * empty list, which is also what an unknown item returns.
	 */
	public List<Integer> getItemPictureResIds(Context context, String itemId) {
		final List<Integer> result = new ArrayList<Integer>();
	
		final Item item = ItemHelper.getInstance().getItemById(itemId);
		
		if (item != null) {
			
			final List<ItemPicture> itemPictures = findAllItemPictures(itemId);
			if(itemPictures != null && !itemPictures.isEmpty()) {
				
				final List<Integer> pictureIds = new ArrayList<Integer>();		
				for(ItemPicture picture : itemPictures) {
					pictureIds.add(ImageUtils.getResIdByName(context, picture.picture));
				}
				
				result.addAll(pictureIds);
			} else {
				if(item.thumbnail != null) {
					result.add(ImageUtils.getResIdByName(context, item.thumbnail));
				}
			}
		}
		
		return result;
	}
}
