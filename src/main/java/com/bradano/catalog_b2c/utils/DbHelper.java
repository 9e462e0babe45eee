/*
 * Base for database helpers; each helper instance keeps up to 200 recently used models in an
 * LruCache, which evicts the least recently used entry past that limit.
 */
package com.bradano.catalog_b2c.utils;

import androidx.collection.LruCache;

public abstract class DbHelper<KEY, T>
{
	private static final int CACHE_SIZE = 200;




	private final LruCache<KEY, T> _cache = new LruCache<>(CACHE_SIZE);

	protected DbHelper()
	{
	}

	protected void removeFromCache(KEY key)
	{
		_cache.remove(key);
	}

	protected T getFromCache(KEY key)
	{
		return _cache.get(key);

	}

	protected void updateInCache(KEY key, T model)
	{
		_cache.put(key, model);
	}

}
