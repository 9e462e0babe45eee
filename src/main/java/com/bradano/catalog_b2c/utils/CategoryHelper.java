/*
 * Loads categories from the database and keeps the loaded ones in the Long-keyed cache inherited
 * from DbHelper, shared through the single instance returned by getInstance. Both list queries put
 * every row they return into the cache, so a later getCategoryById for any of those ids is
 * answered without a query.
 */
package com.bradano.catalog_b2c.utils;

import android.database.Cursor;

import com.bridanix.catalog.common.Attribute;
import com.bridanix.catalog.common.Category;
import com.bridanix.catalog.common.CategoryFilterAttibute;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class CategoryHelper extends DbHelper<Long, Category>
{
	private static final CategoryHelper _instance = new CategoryHelper();

	public static CategoryHelper getInstance()
	{
		return _instance;
	}

	public List<Category> findAllFirstLevelCategories()
	{
		List<Category> categories = new Select().from(Category.class).where(Condition.column("level").eq(1)).queryList();
		for (Category cat : categories)
		{
			updateInCache(cat.id, cat);
		}
		return categories;
	}

	public List<Category> findAllChildCategories(long parentId)
	{
		List<Category> categories = new Select().from(Category.class).where(Condition.column("parent").eq(parentId)).queryList();
		for (Category cat : categories)
		{
			updateInCache(cat.id, cat);
		}
		return categories;
	}

	/**
	 * Reads the matching child rows through a cursor and closes it before returning, so true means
	 * at least one category names catId as its parent.
	 */
	public boolean hasCategoryChildren(long catId)
	{
		Cursor cursor = new Select()
				.from(Category.class).where(Condition.column("parent").eq(catId)).query();
		long resultCount = cursor.getCount();
		cursor.close();
		return resultCount > 0;
	}

	public Category getCategoryById(long categoryId)
	{
		Category category = getFromCache(categoryId);
		// Only a category that was found is cached; a missing id returns null and queries the
		// database again on every call.
		if (category == null)
		{
			category = new Select().from(Category.class).byIds(categoryId).querySingle();
			if (category != null)
			{
				updateInCache(category.id, category);
			}
		}
		return category;
	}

	public List<CategoryFilterAttibute> getFilterAttributes(Category category)
	{
		// Returns only the CFA.* columns filtered by category id, so the left join on attribute
		// code adds no columns to the result.
		return new Select(ColumnAlias.columnRaw("CFA.*"))
				.from(CategoryFilterAttibute.class).as("CFA")
				.join(Attribute.class, Join.JoinType.LEFT).as("A")
				.on(Condition.column(ColumnAlias.columnWithTable("CFA", "attribute")).eq(ColumnAlias.columnWithTable("A", "code")))
				.where(Condition.column("category").eq(category.id))
				.queryList();

	}
}
