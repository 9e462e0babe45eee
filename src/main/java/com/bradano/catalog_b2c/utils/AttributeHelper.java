/*
 * Reads attribute options from the database with DBFlow queries. getAllAttributeOptions returns
 * every option whose parent column equals the given value. getAttributeOptionsForCategory narrows
 * the options of one attribute to those linked to a category through item attribute values and
 * items.
 */
package com.bradano.catalog_b2c.utils;

import com.bridanix.catalog.common.Attribute;
import com.bridanix.catalog.common.AttributeOption;
import com.bridanix.catalog.common.CategoriesItems;
import com.bridanix.catalog.common.Category;
import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.ItemAttributeValue;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class AttributeHelper
{
	public static List<AttributeOption> getAllAttributeOptions(String optionParent)
	{
		return new Select()
				.from(AttributeOption.class)
				.where(Condition.column("parent").eq(optionParent))
				.queryList();
	}

	/**
	 * Joins AttributeOption to ItemAttributeValue by option id, to Item by sku, and to
	 * CategoriesItems by item sku, then keeps rows whose parent is the attribute code and whose
	 * category is the category id; distinct over AO.* folds the one row per matching item into one
	 * row per option.
	 */
	public static List<AttributeOption> getAttributeOptionsForCategory(Category category, Attribute attr)
	{
		return new Select(
				                 ColumnAlias.columnRaw("AO.*"))
				.distinct()
				.from(AttributeOption.class).as("AO")
				.join(ItemAttributeValue.class, Join.JoinType.LEFT).as("IAV").on(
						Condition.column(ColumnAlias.columnWithTable("AO", "id"))
								.eq(ColumnAlias.columnWithTable("IAV", "option"))
				)
				.join(Item.class, Join.JoinType.LEFT).as("I").on(
						Condition.column(ColumnAlias.columnWithTable("I", "sku"))
								.eq(ColumnAlias.columnWithTable("IAV", "item"))
				)
				.join(CategoriesItems.class, Join.JoinType.LEFT).as("CI").on(
						Condition.column(ColumnAlias.columnWithTable("CI", "item"))
								.eq(ColumnAlias.columnWithTable("I", "sku"))
				)
				.where(Condition.column("parent").eq(attr.code))
				.and(Condition.column("category").eq(category.id))
				.queryList();
	}
}
