/*
 * Adapts the DBFlowWrapperCreator interface to DBFlow: instantiate looks up the ModelAdapter
 * registered for a model class and returns a wrapper whose save, delete, update, insert and exists
 * calls go straight to it.
 */
package com.bradano.catalog_b2c.common.db;

import com.bridanix.catalog.db.wrapper.DBFlowWrapper;
import com.bridanix.catalog.db.wrapper.DBFlowWrapperCreator;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Hands each persistence call of a model class to that class's DBFlow ModelAdapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DBFlowWrapperCreatorImplementation implements DBFlowWrapperCreator {

	@Override
	public DBFlowWrapper instantiate(Class aClass) {
		// Looked up once here and captured by the anonymous wrapper, so each call reuses the same
		// adapter.
		final ModelAdapter adapter = FlowManager.getModelAdapter(aClass);
		return new DBFlowWrapper() {
			@Override
			public void save(Model model) {
				adapter.save(model);
			}

			@Override
			public void delete(Model model) {
				adapter.delete(model);
			}

			@Override
			public void update(Model model) {
				adapter.update(model);
			}

			@Override
			public void insert(Model model) {
				adapter.insert(model);
			}

			@Override
			public boolean exists(Model model) {
				return adapter.exists(model);
			}
		};
	}
}
