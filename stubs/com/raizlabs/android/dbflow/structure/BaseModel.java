// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): a model whose
// persistence goes straight to its class's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseModel implements Model {
    private ModelAdapter adapter() {
        return FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        adapter().save(this);
    }

    @Override
    public void delete() {
        adapter().delete(this);
    }

    @Override
    public void update() {
        adapter().update(this);
    }

    @Override
    public void insert() {
        adapter().insert(this);
    }

    @Override
    public boolean exists() {
        return adapter().exists(this);
    }
}
